/*
 * Supplies the two loading-state views a list screen uses: a full-page view that swaps a loading,
 * error or empty layout over the load area, and a list footer whose single text line shows the
 * loading, retry, load-more or no-more state. Each helper's init must run before its other
 * methods, because init sets the layout holder and the refresh listener that the show methods use.
 * Each init ends by showing the loading state.
 */
package com.valrinor.framework.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrinor.framework.R;
import com.valrinor.framework.ZhtLibrary;
import com.valrinor.framework.mvchelper.mvc.BaseILoadView;
import com.valrinor.framework.mvchelper.mvc.ILoadViewFactory;
import com.valrinor.framework.mvchelper.view.vary.VaryViewHelperXV;
import com.valrinor.framework.utils.ToastUtils;

public class MyLoadViewFactory implements ILoadViewFactory {

	@Override
	public ILoadMoreView madeLoadMoreView() {
		return new LoadMoreHelper();
	}

	@Override
	public ILoadView madeLoadView() {
		return new LoadViewHelper();
	}

	private static class LoadViewHelper extends BaseILoadView {

		private Context context;
		private View.OnClickListener onClickRefreshListener;
		private VaryViewHelperXV helper;

		@Override
		public void init(View loadLayout,
						 View.OnClickListener onClickRefreshListener) {
			this.context = loadLayout.getContext();
			this.onClickRefreshListener = onClickRefreshListener;
			// Every state layout below is inflated and shown through this wrapper around the given
			// load layout.
			helper = new VaryViewHelperXV(loadLayout);
			showLoading();
		}

		@Override
		public void restore() {
			super.restore();
			helper.restoreView();
		}

		private String emptyTips;

		@Override
		public void setEmptyTips(String tips) {
			super.setEmptyTips(tips);
			this.emptyTips = tips;
		}

		// 显示Loading
		@Override
		public void showLoading() {
			// Status 1 marks the loading layout as already on screen, so a repeated call does not
			// inflate it again.
			if (currentShowStatus == 1)
				return;
			super.showLoading();
			View inflate = helper.inflate(R.layout.load_ing);
			TextView textView1 = (TextView) inflate.findViewById(R.id.textView1);
			textView1.setText("加载中...");
			helper.showLayout(inflate);
			setCurrentShowStatus(1);
		}

		@Override
		public void tipFail(Exception e) {
			super.tipFail(e);
			ToastUtils.show(e.getMessage());
		}

		@Override
		public void showFail(Exception e) {
			super.showFail(e);
			// 显示失败的布局，及绑定事件
			View inflate = helper.inflate(R.layout.load_error);
			TextView error_tips = (TextView) inflate.findViewById(R.id.error_tips);
			error_tips.setText(e.getMessage());
			// The click goes on the whole error layout, not just its text, so a tap anywhere
			// retries through the refresh listener.
			inflate.setOnClickListener(onClickRefreshListener);
			helper.showLayout(inflate);
		}

		@Override
		public void showEmpty() {
			super.showEmpty();
			View inflate = helper.inflate(R.layout.load_empty);
			inflate.setOnClickListener(onClickRefreshListener);
			helper.showLayout(inflate);
		}
	}

	private static class LoadMoreHelper implements ILoadMoreView {

		protected LinearLayout footView;
		protected View.OnClickListener onClickRefreshListener;
		protected TextView tipsView;

		@Override
		public void init(FootViewAdder footViewAdder,
						 View.OnClickListener onClickRefreshListener) {
			// The root of this footer layout must be a LinearLayout, or the cast throws
			// ClassCastException.
			footView = (LinearLayout) footViewAdder.addFootView(R.layout.layout_listview_foot);
			tipsView = (TextView) footView.findViewById(R.id.tv_footer);
			this.onClickRefreshListener = onClickRefreshListener;
			showLoading();
		}

		@Override
		public void showNormal() {
			tipsView.setText(ZhtLibrary.getContext().getString(R.string.click_load_more));
			tipsView.setOnClickListener(onClickRefreshListener);
		}

		@Override
		public void showLoading() {
			tipsView.setText(ZhtLibrary.getContext().getString(R.string.more_loading));
			// Clearing the listener while loading stops a tap from starting a second load. Only
			// the normal and failure states make the footer clickable.
			tipsView.setOnClickListener(null);
		}

		@Override
		public void showFail(Exception e) {
			tipsView.setText(ZhtLibrary.getContext().getString(R.string.loading_failure_click_reload));
			tipsView.setOnClickListener(onClickRefreshListener);
		}

		@Override
		public View getFooterView() {
			return footView;
		}

		@Override
		public void showNomore() {
			tipsView.setText(ZhtLibrary.getContext().getString(R.string.no_more_data1));
			tipsView.setOnClickListener(null);
		}
	}

}
