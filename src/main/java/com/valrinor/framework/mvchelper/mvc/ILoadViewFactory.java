package com.valrinor.framework.mvchelper.mvc;

import android.view.View;

/**
 * 生成列表页面的状态布局：整页的加载中/空数据/失败（{@link ILoadView}），以及列表底部的加载更多
 * （{@link ILoadMoreView}）。每个 {@link MVCHelper} 各自生成一份。
 */
public interface ILoadViewFactory {

    ILoadMoreView madeLoadMoreView();

    ILoadView madeLoadView();

    /**
     * 整页状态布局，盖在列表（刷新控件）所在的位置
     */
    interface ILoadView {

        /**
         * @param switchView             被切换的视图（下拉刷新控件），状态布局显示在它的位置上
         * @param onClickRefreshListener 点击空数据或失败布局时调用，重新刷新
         */
        void init(View switchView, View.OnClickListener onClickRefreshListener);

        /**
         * 恢复显示列表
         */
        void restore();

        /**
         * 空数据时的提示文字
         */
        void setEmptyTips(String tips);

        /**
         * 显示加载中（列表为空时刷新）
         */
        void showLoading();

        /**
         * 列表已有数据时刷新失败，只做提示，不切换布局
         */
        void tipFail(Exception e);

        /**
         * 列表为空时刷新失败
         */
        void showFail(Exception e);

        /**
         * 刷新成功但没有数据
         */
        void showEmpty();
    }

    /**
     * 列表底部的加载更多
     */
    interface ILoadMoreView {

        /**
         * @param footViewAdder           用来把底部布局加到列表上
         * @param onClickLoadMoreListener 点击底部布局时调用，加载下一页
         */
        void init(FootViewAdder footViewAdder, View.OnClickListener onClickLoadMoreListener);

        /**
         * 还有下一页，等待加载
         */
        void showNormal();

        /**
         * 正在加载下一页
         */
        void showLoading();

        /**
         * 加载下一页失败
         */
        void showFail(Exception e);

        View getFooterView();

        /**
         * 没有更多数据了
         */
        void showNomore();
    }

    /**
     * 往列表底部添加布局
     */
    interface FootViewAdder {

        /**
         * 加载布局并加到列表底部
         *
         * @return 加载出来的布局
         */
        View addFootView(int layoutId);
    }
}
