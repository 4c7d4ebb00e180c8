package com.valrinor.framework.abs.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表：rows 为当前页的数据，pageSize 为总页数。
 */
public class BaseListEntity<DATA> {

    private List<DATA> rows = new ArrayList<>();
    /**
     * 总页数
     */
    private int pageSize;

    /**
     * Never null: a missing "rows" in the JSON reads as an empty page.
     */
    public List<DATA> getRows() {
        if (rows == null) {
            rows = new ArrayList<>();
        }
        return rows;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
