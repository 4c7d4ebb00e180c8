package com.valrinor.framework.mvchelper.mvc;

/**
 * 同时监听刷新和加载更多
 */
public interface OnStateChangeListener<DATA> extends OnRefreshStateChangeListener<DATA>, OnLoadMoreStateChangeListener<DATA> {
}
