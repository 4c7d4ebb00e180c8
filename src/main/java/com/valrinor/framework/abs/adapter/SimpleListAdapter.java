/*
 * Feeds a BaseAdapter from one list of items and exposes that same list as its IDataAdapter
 * result. Each notifyDataChanged call appends items or, on refresh, replaces them.
 */
package com.valrinor.framework.abs.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.valrinor.framework.mvchelper.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleListAdapter<DATA> extends BaseAdapter implements IDataAdapter<List<DATA>> {

    protected List<DATA> listEntity;
    protected Context context;

    public SimpleListAdapter(Context context) {
        listEntity = new ArrayList<>();
        this.context = context;
    }

    public SimpleListAdapter(Context context, List<DATA> data) {
        // Held by reference, so a refresh also clears the caller's list.
        listEntity = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return listEntity.size();
    }

    @Override
    public DATA getItem(int position) {
        return listEntity.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void notifyDataChanged(List<DATA> list, boolean isRefresh) {
        if (isRefresh) {
            listEntity.clear();
        }
        // The list must not be null, since addAll needs a collection.
        listEntity.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public List<DATA> getData() {
        return this.listEntity;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }
}
