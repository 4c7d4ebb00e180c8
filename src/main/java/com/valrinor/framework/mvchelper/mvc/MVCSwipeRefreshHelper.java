/*
 * Adapts a SwipeRefreshLayout to IRefreshView so MVCHelper can drive it: pulling the layout calls
 * the helper's refresh, and the layout itself is what the load view covers. The list whose data
 * the helper manages is found once, when the helper is built, by searching the layout's child
 * views, so it must already sit inside the layout at that point.
 */
package com.valrinor.framework.mvchelper.mvc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayDeque;

/**
 * 基于 androidx {@link SwipeRefreshLayout} 的 {@link MVCHelper}：下拉 SwipeRefreshLayout 刷新，
 * 它里面的 RecyclerView 或 ListView 显示数据。
 */
public class MVCSwipeRefreshHelper<DATA> extends MVCHelper<DATA> {

    public MVCSwipeRefreshHelper(SwipeRefreshLayout swipeRefreshLayout) {
        super(new SwipeRefreshView(swipeRefreshLayout));
    }

    private static class SwipeRefreshView implements IRefreshView {
        private final SwipeRefreshLayout swipeRefreshLayout;
        private final View contentView;

        SwipeRefreshView(SwipeRefreshLayout swipeRefreshLayout) {
            this.swipeRefreshLayout = swipeRefreshLayout;
            this.contentView = findContentView(swipeRefreshLayout);
        }

        @Override
        public View getContentView() {
            return contentView;
        }

        @Override
        public View getSwitchView() {
            return swipeRefreshLayout;
        }

        @Override
        public void setOnRefreshListener(final OnRefreshListener onRefreshListener) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    onRefreshListener.onRefresh();
                }
            });
        }

        @Override
        public void showRefreshing() {
            // Skips setRefreshing when the spinner is already running, as it is during a user
            // pull.
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }

        @Override
        public void showRefreshComplete() {
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void setRefreshEnabled(boolean enabled) {
            // Disabling the layout turns off the pull gesture.
            swipeRefreshLayout.setEnabled(enabled);
        }
    }

    /**
     * The first RecyclerView or list found under the layout, else its first child that is not the
     * layout's own spinner.
     */
    static View findContentView(ViewGroup layout) {
        // Breadth-first search, starting with the layout itself, so the RecyclerView or
        // AbsListView nearest the top of the tree wins over deeper ones.
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(layout);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof RecyclerView || view instanceof AbsListView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        // No list was found: the first direct child that is not an ImageView is used, which skips
        // the layout's own spinner. The result is null when there is no such child.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (!(child instanceof ImageView)) {
                return child;
            }
        }
        return null;
    }
}
