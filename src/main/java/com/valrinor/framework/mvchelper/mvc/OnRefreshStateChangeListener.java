package com.valrinor.framework.mvchelper.mvc;

/**
 * 刷新开始、结束的监听
 */
public interface OnRefreshStateChangeListener<DATA> {

    /**
     * 刷新开始，请求发出之前调用
     */
    void onStartRefresh(IDataAdapter<DATA> adapter);

    /**
     * 刷新结束，成功或失败都会调用
     *
     * @param result 成功时为本次加载到的数据；失败时为 adapter 当前的数据（{@link IDataAdapter#getData()}）
     */
    void onEndRefresh(IDataAdapter<DATA> adapter, DATA result);
}
