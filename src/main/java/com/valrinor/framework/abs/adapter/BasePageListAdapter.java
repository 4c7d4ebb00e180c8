/*
 * Recycler adapter whose data arrives as paged BaseListEntity objects. It keeps one entity whose
 * rows serve as the displayed list and takes the page size from each incoming entity.
 */
package com.valrinor.framework.abs.adapter;

import android.content.Context;

import com.valrinor.framework.abs.entity.BaseListEntity;

public abstract class BasePageListAdapter<DATA, BASE_DATA extends
        BaseListEntity<DATA>> extends AbsRecyclerAdapter<DATA, BaseListEntity<DATA>> {

    private BaseListEntity<DATA> baseListEntity;

    public BasePageListAdapter(Context context) {
        this(context, new BaseListEntity<DATA>());
    }

    private BasePageListAdapter(Context context, BaseListEntity<DATA> BaseListEntity) {
        // The entity's rows become the backing list. If getRows() returns null, the base class
        // creates its own list instead.
        super(context, BaseListEntity.getRows());
        this.baseListEntity = BaseListEntity;
    }

    @Override
    public void notifyDataChanged(BaseListEntity<DATA> listEntity, boolean isRefresh) {
        if (isRefresh)
            mDataList.clear();
        if (listEntity != null) {
            // Only the page size and rows are taken from the incoming entity; a null entity just
            // redraws.
            baseListEntity.setPageSize(listEntity.getPageSize());
            mDataList.addAll(listEntity.getRows());
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseListEntity<DATA> getData() {
        return this.baseListEntity;
    }

}
