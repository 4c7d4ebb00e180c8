package com.valrinor.framework.mvchelper.mvc;

/**
 * 加载更多开始、结束的监听
 */
public interface OnLoadMoreStateChangeListener<DATA> {

    /**
     * 加载更多开始，请求发出之前调用
     */
    void onStartLoadMore(IDataAdapter<DATA> adapter);

    /**
     * 加载更多结束
     *
     * @param result 成功时为这一页的数据，失败时为 null
     */
    void onEndLoadMore(IDataAdapter<DATA> adapter, DATA result);
}
