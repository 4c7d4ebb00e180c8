package com.valrinor.framework.mvchelper.mvc;

/**
 * 只关心刷新结束的监听
 */
public interface OnRefreshEndListener<DATA> {

    /**
     * 刷新结束，成功或失败都会调用
     *
     * @param result 成功时为本次加载到的数据；失败时为 adapter 当前的数据（{@link IDataAdapter#getData()}）
     */
    void onEndRefresh(IDataAdapter<DATA> adapter, DATA result);
}
