package com.valrinor.framework.mvchelper.mvc;

import android.view.View;

/**
 * {@link MVCHelper} 所驱动的下拉刷新控件。每种刷新控件（SwipeRefreshLayout、CoolRefreshView）
 * 由对应的 helper 包装成这个接口。
 */
public interface IRefreshView {

    /**
     * 显示数据的列表（ListView 或 RecyclerView）
     */
    View getContentView();

    /**
     * 加载中、空数据、失败布局替换的视图，通常是刷新控件本身
     */
    View getSwitchView();

    /**
     * 用户下拉触发刷新时回调
     */
    void setOnRefreshListener(OnRefreshListener onRefreshListener);

    /**
     * 显示刷新中的指示
     */
    void showRefreshing();

    /**
     * 收起刷新指示
     */
    void showRefreshComplete();

    /**
     * 是否允许下拉刷新
     */
    void setRefreshEnabled(boolean enabled);

    interface OnRefreshListener {
        void onRefresh();
    }
}
