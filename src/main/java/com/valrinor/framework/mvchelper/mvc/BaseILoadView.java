/*
 * Tracks in currentShowStatus which state layout is showing. showLoading, showFail and showEmpty
 * set it to their constant, restore sets it back to STATUS_NORMAL, and tipFail leaves it
 * unchanged. getEmptyTips returns the last text given to setEmptyTips, null until one is set.
 */
package com.valrinor.framework.mvchelper.mvc;

/**
 * {@link ILoadViewFactory.ILoadView} 的基类，记录当前显示的是哪种状态布局。
 * 子类实现 init 和具体的布局切换，并在覆写的方法里先调用 super。
 */
public abstract class BaseILoadView implements ILoadViewFactory.ILoadView {

    /**
     * 显示列表（没有状态布局）
     */
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FAIL = 2;
    public static final int STATUS_EMPTY = 3;

    /**
     * setCurrentShowStatus writes this field directly with no range check, so values other than
     * the four constants are kept as given.
     */
    protected int currentShowStatus = STATUS_NORMAL;

    private String emptyTips;

    public void setCurrentShowStatus(int currentShowStatus) {
        this.currentShowStatus = currentShowStatus;
    }

    public int getCurrentShowStatus() {
        return currentShowStatus;
    }

    public String getEmptyTips() {
        return emptyTips;
    }

    @Override
    public void restore() {
        currentShowStatus = STATUS_NORMAL;
    }

    @Override
    public void setEmptyTips(String tips) {
        this.emptyTips = tips;
    }

    @Override
    public void showLoading() {
        currentShowStatus = STATUS_LOADING;
    }

    @Override
    public void tipFail(Exception e) {
        // Only a hint: the list stays on screen, so the status does not change.
    }

    @Override
    public void showFail(Exception e) {
        currentShowStatus = STATUS_FAIL;
    }

    @Override
    public void showEmpty() {
        currentShowStatus = STATUS_EMPTY;
    }
}
