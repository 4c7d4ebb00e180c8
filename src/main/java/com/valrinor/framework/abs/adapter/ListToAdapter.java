/*
 * Header-and-footer recycler adapter whose IDataAdapter result is the item list itself. Updates
 * append or replace rows, and getData hands back the backing list.
 */
package com.valrinor.framework.abs.adapter;

import android.content.Context;

import java.util.List;

public abstract class ListToAdapter<DATA, BASE_DATA extends List<DATA>> extends AbsRecyclerAdapter<DATA, BASE_DATA> {

    public ListToAdapter(Context context) {
        super(context);
    }

    public ListToAdapter(Context context, BASE_DATA datas) {
        super(context, datas);
    }

    @Override
    public void notifyDataChanged(BASE_DATA list, boolean isRefresh) {
        if (isRefresh) {
            mDataList.clear();
        }
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public BASE_DATA getData() {
        // The cast is unchecked, and the backing list is returned live.
        return (BASE_DATA) mDataList;
    }

}
