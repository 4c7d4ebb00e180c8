package com.valrinor.framework.mvchelper.mvc;

/**
 * 列表 adapter 与 {@link MVCHelper} 之间的约定：接收数据源加载到的数据。
 */
public interface IDataAdapter<DATA> {

    /**
     * 数据加载完成后调用
     *
     * @param data      加载到的数据
     * @param isRefresh true 为刷新（替换原有数据），false 为加载更多（追加）
     */
    void notifyDataChanged(DATA data, boolean isRefresh);

    /**
     * adapter 当前持有的数据
     */
    DATA getData();

    /**
     * adapter 是否为空，为空时显示加载中、空数据或失败的布局
     */
    boolean isEmpty();
}
