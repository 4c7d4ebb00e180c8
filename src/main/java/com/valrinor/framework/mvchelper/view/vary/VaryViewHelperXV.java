/*
 * Swaps whatever sits in the original view's slot for another view, at the same index and with the
 * original LayoutParams, and tracks what is shown so restoreView can put the original back. The
 * parent and params are taken from the original view at the first switch and kept afterward.
 */
package com.valrinor.framework.mvchelper.view.vary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 在一个视图的位置上切换显示其它布局（加载中、空数据、失败），之后可以换回原来的视图。
 * 切换的布局放进原视图的父布局，占用原视图的位置和 LayoutParams。
 */
public class VaryViewHelperXV {

    private final View view;
    private ViewGroup parentView;
    private ViewGroup.LayoutParams params;
    private View currentView;

    /**
     * @param view 被切换的视图，切换时它必须已经在父布局里
     */
    public VaryViewHelperXV(View view) {
        this.view = view;
        this.currentView = view;
    }

    /**
     * 加载一个布局，用来传给 {@link #showLayout(View)}
     */
    public View inflate(int layoutId) {
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null, false);
    }

    /**
     * 在原视图的位置上显示 layout
     */
    public void showLayout(View layout) {
        // Showing the view already shown does nothing, so restoreView is a no-op while the
        // original is displayed.
        if (layout == null || layout == currentView) {
            return;
        }
        if (!findParent()) {
            // Not in a layout: there is no place to show the layout in.
            return;
        }
        // The current view's index is used, so one layout can replace another directly.
        int index = parentView.indexOfChild(currentView);
        if (index < 0) {
            return;
        }
        // A view with a parent cannot be added to another one, so the layout is detached first.
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        parentView.removeViewAt(index);
        parentView.addView(layout, index, params);
        currentView = layout;
    }

    /**
     * 换回原来的视图
     */
    public void restoreView() {
        showLayout(view);
    }

    /**
     * 当前显示的视图
     */
    public View getCurrentLayout() {
        return currentView;
    }

    /**
     * Cached on first use: after the original view is removed it has no parent, so later switches
     * rely on the stored parent and params.
     */
    private boolean findParent() {
        if (parentView != null) {
            return true;
        }
        if (!(view.getParent() instanceof ViewGroup)) {
            return false;
        }
        parentView = (ViewGroup) view.getParent();
        params = view.getLayoutParams();
        return true;
    }
}
