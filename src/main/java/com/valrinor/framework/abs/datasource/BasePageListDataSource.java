/*
 * Stops paging by a count carried in the response entity: setPage stores its getPageSize value,
 * and hasMore holds only while page is below that value.
 */
package com.valrinor.framework.abs.datasource;

import com.valrinor.framework.abs.entity.BaseListEntity;

public abstract class BasePageListDataSource<DATA, BASE_DATA extends BaseListEntity<DATA>>
        extends RxDataSource<DATA, BASE_DATA> {

    private int pageSize;

    @Override
    public void setPage(BASE_DATA basePagingEntity) {
        pageSize = basePagingEntity.getPageSize();
    }

    @Override
    public boolean hasMore() {
        return page < pageSize;
    }
}
