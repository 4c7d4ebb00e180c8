/*
 * Connects a CoolRefreshView to MVCHelper by wrapping it in an IRefreshView adapter that is handed
 * to the superclass constructor. The adapter passes the view's refresh callbacks on to the
 * helper's listener, turns the spinner on and off through setRefreshing, and finds the list that
 * shows the data by searching the view's content.
 */
package com.valrinor.framework.ui.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.valrinor.framework.mvchelper.mvc.IRefreshView;
import com.valrinor.framework.mvchelper.mvc.MVCHelper;

/**
 * 基于 {@link CoolRefreshView} 的 {@link MVCHelper}：下拉 CoolRefreshView 刷新，
 * 它里面的 ListView 或 RecyclerView 显示数据。
 */
public class MVCCoolHelper<DATA> extends MVCHelper<DATA> {

    public MVCCoolHelper(CoolRefreshView coolRefreshView) {
        super(new CoolRefreshViewAdapter(coolRefreshView));
    }

    /**
     * Maps each IRefreshView call onto the matching CoolRefreshView call, and keeps no state
     * besides the wrapped view.
     */
    private static class CoolRefreshViewAdapter implements IRefreshView {
        private final CoolRefreshView coolRefreshView;

        CoolRefreshViewAdapter(CoolRefreshView coolRefreshView) {
            this.coolRefreshView = coolRefreshView;
        }

        @Override
        public View getContentView() {
            View content = coolRefreshView.getContentView();
            // The list may sit inside a wrapper view.
            View list = findList(content);
            // When the content holds no ListView or RecyclerView, the content view itself is
            // returned, so a page without a list still gets a view.
            return list != null ? list : content;
        }

        @Override
        public View getSwitchView() {
            return coolRefreshView;
        }

        @Override
        public void setOnRefreshListener(final OnRefreshListener onRefreshListener) {
            // Each call installs a new CoolRefreshView listener in place of the previous one. The
            // refreshView argument is dropped because IRefreshView's listener takes none.
            coolRefreshView.setOnRefreshListener(new CoolRefreshView.OnRefreshListener() {
                @Override
                public void onRefresh(CoolRefreshView refreshView) {
                    onRefreshListener.onRefresh();
                }
            });
        }

        @Override
        public void showRefreshing() {
            coolRefreshView.setRefreshing(true);
        }

        @Override
        public void showRefreshComplete() {
            coolRefreshView.setRefreshing(false);
        }

        @Override
        public void setRefreshEnabled(boolean enabled) {
            coolRefreshView.setEnabled(enabled);
        }

        /**
         * Searches depth-first in child order. It returns the view itself if it is a RecyclerView
         * or AbsListView, otherwise the first match among its descendants, otherwise null. For
         * FrameLayout{TextView, LinearLayout{RecyclerView}}, the TextView yields null and the
         * RecyclerView is found under the second child.
         */
        private static View findList(View view) {
            if (view instanceof RecyclerView || view instanceof AbsListView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View found = findList(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
