/*
 * Fragment counterpart of the list base, with the same view lookup, helper wiring and subclass
 * factory order, plus lazy first loading. The first refresh runs only when the fragment is visible
 * to the user and autoRefresh returns true, and the loaded flag keeps it to one time. Two paths
 * can trigger it. If the visibility hint arrives after initialize, setUserVisibleHint starts it.
 * If the hint came first, initialize starts it. Only plain item clicks are forwarded, to
 * itemClicked.
 */
package com.valrinor.framework.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter;
import com.valrinor.framework.abs.presenter.BasePresenter;
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource;
import com.valrinor.framework.mvchelper.mvc.IDataAdapter;
import com.valrinor.framework.mvchelper.mvc.MVCHelper;
import com.valrinor.framework.mvchelper.mvc.MVCSwipeRefreshHelper;
import com.valrinor.framework.mvchelper.mvc.OnLoadMoreStateChangeListener;
import com.valrinor.framework.mvchelper.mvc.OnRefreshEndListener;
import com.valrinor.framework.mvchelper.mvc.OnRefreshStateChangeListener;
import com.valrinor.framework.mvchelper.mvc.OnStateChangeListener;

/**
 * 封装了下拉刷新、上拉加载更多的列表页面
 * 只需要 定义 Adapter 和  获取分页的data页面就好了
 */

public abstract class BaseRecyclerFragment<DATA, RESULT_DATA> extends AbsV4Fragment implements AbsRecyclerAdapter.OnItemClickListener {

    protected RecyclerView recyclerView;
    public AbsRecyclerAdapter<DATA, RESULT_DATA> adapter;
    protected IAsyncDataSource<RESULT_DATA> dataSource;
    protected MVCHelper<RESULT_DATA> mvcHelper;
    protected FrameLayout flTitle;
    protected FrameLayout flBottom;

    protected SwipeRefreshLayout funnyRefreshView;
    /**
     * Holds the last visibility hint; it starts false, so a fragment that never receives a hint is
     * never loaded automatically.
     */
    protected boolean isVisibleToUser = false;
    /**
     * Set once an automatic first refresh has started and never reset here, so later visibility
     * changes do not reload.
     */
    protected boolean loaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // adapter is assigned in initialize after mvcHelper, so a non-null adapter also means
        // mvcHelper exists; a hint before initialize only records visibility.
        if (this.isVisibleToUser && adapter != null && !loaded) {
            // When autoRefresh is false, loaded stays false and each visible hint checks again.
            if (autoRefresh()) {
                mvcHelper.refresh();
                loaded = true;
            }
        }
    }

    @Override
    protected void initialize() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        funnyRefreshView = (SwipeRefreshLayout) contentView.findViewById(R.id.funnyRefreshView);
        funnyRefreshView.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color
                .holo_green_light, android.R.color.holo_orange_light, android.R.color
                .holo_red_light);
        flTitle = (FrameLayout) contentView.findViewById(R.id.fl_title);
        flBottom = (FrameLayout) contentView.findViewById(R.id.fl_bottom);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(getLayoutManager());

        // Tells RecyclerView that adapter content changes do not alter its own size, so it can
        // skip a full layout pass on them.
        recyclerView.setHasFixedSize(true);

        mvcHelper = getMvcHelper(funnyRefreshView);
        getLifecycle().addObserver(mvcHelper);
        onInit();
        mvcHelper.setDataSource(dataSource = getDataSource());
        adapter = getAdapter();
        attachAdapterBefor(adapter);
        mvcHelper.setAdapter2(adapter, adapter);
        mvcHelper.setRefreshMode(getRefreshMode());
        // Routes refresh start and end events to this fragment's onStartRefresh and onEndRefresh
        // hooks.
        setOnStateChangeListener(new OnRefreshStateChangeListener<RESULT_DATA>() {
            @Override
            public void onEndRefresh(IDataAdapter<RESULT_DATA> adapter, RESULT_DATA data) {
                BaseRecyclerFragment.this.onEndRefresh(adapter, data);
            }

            @Override
            public void onStartRefresh(IDataAdapter<RESULT_DATA> adapter) {
                BaseRecyclerFragment.this.onStartRefresh(adapter);
            }
        });
        // Covers a hint that arrived before the views existed: with visibility true and
        // autoRefresh true, the first page loads here and setUserVisibleHint will not load it
        // again.
        if (isVisibleToUser && autoRefresh()) {
            mvcHelper.refresh();
            loaded=true;
        }
        // Attached after the first refresh may have started; long clicks are not wired in this
        // class.
        adapter.addOnItemClickListener(this);
    }

    /**
     * 模式 有加载更多、
     */
    protected MVCHelper.Mode getRefreshMode() {
        return MVCHelper.Mode.BOTH;
    }

    protected MVCHelper<RESULT_DATA> getMvcHelper(SwipeRefreshLayout coolRefreshView) {
        return new MVCSwipeRefreshHelper<>(coolRefreshView);
    }

    @Override
    public void onItemClick(AbsRecyclerAdapter.BaseViewHolder holder, View view, int position) {
        itemClicked(holder, view, position);
    }

    protected void itemClicked(AbsRecyclerAdapter.BaseViewHolder holder, View view, int position) {

    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        // Uses the activity field from the base fragment as the context.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        return manager;
    }

    protected void onStartRefresh(IDataAdapter<RESULT_DATA> adapter) {

    }

    protected void onEndRefresh(IDataAdapter<RESULT_DATA> adapter, RESULT_DATA result) {

    }

    protected void attachAdapterBefor(final AbsRecyclerAdapter<DATA, RESULT_DATA> adapter) {

    }

    public void refresh() {
        // Skips the refresh while the fragment is not attached; it ignores loaded, so a manual
        // call always reloads when attached.
        if (isAdded()) {
            mvcHelper.refresh();
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener<RESULT_DATA> listener) {
        mvcHelper.setOnStateChangeListener(listener);
    }

    public void setOnStateChangeListener(OnRefreshStateChangeListener<RESULT_DATA> listener) {
        mvcHelper.setOnStateChangeListener(listener);
    }

    public void setOnStateChangeListener(OnLoadMoreStateChangeListener<RESULT_DATA> listener) {
        mvcHelper.setOnStateChangeListener(listener);
    }

    public void setOnStateChangeListener(OnRefreshEndListener<RESULT_DATA> listener) {
        mvcHelper.setOnStateChangeListener(listener);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Gates both automatic first-load paths; it does not affect refresh().
     */
    protected boolean autoRefresh() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.widget_recyclerview;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * 初始化一些 页面设置属性，特别是 data、adapter
     */
    protected abstract void onInit();

    protected abstract IAsyncDataSource<RESULT_DATA> getDataSource();

    protected abstract AbsRecyclerAdapter<DATA, RESULT_DATA> getAdapter();


}
