/*
 * Base activity for a list page with swipe-to-refresh and paged loading, where a subclass supplies
 * only the data source and the adapter. initialize looks up the views in the shared list layout,
 * wraps the SwipeRefreshLayout in an MVC helper and registers that helper as a lifecycle observer.
 * It then calls onInit, getDataSource and getAdapter in that order and hands the results to the
 * helper. After installing a listener that forwards refresh start and end to overridable hooks, it
 * starts the first load at once. refresh and the listener setters delegate to mvcHelper, so they
 * work only after initialize has run.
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
 * 封装 List adapter 业务逻辑
 *
 * @param <DATA>        提交给adapter的数据
 * @param <RESULT_DATA> 数据源加载到的数据
 */

public abstract class BaseRecyclerActivity<DATA, RESULT_DATA> extends BaseActivity implements AbsRecyclerAdapter.OnItemClickListener, AbsRecyclerAdapter.OnItemLongClickListener {

    /**
     * Found through the funnyRefreshView id in initialize and wrapped by the helper that
     * getMvcHelper builds.
     */
    protected SwipeRefreshLayout coolRefreshView;
    protected RecyclerView recyclerView;
    /**
     * Stays null until initialize runs and is then the object that getAdapter returned; it must
     * not be null, because initialize calls methods on it.
     */
    public AbsRecyclerAdapter<DATA, RESULT_DATA> adapter;
    /**
     * Keeps the source that is handed to mvcHelper, so subclasses can reach it after initialize.
     */
    protected IAsyncDataSource<RESULT_DATA> dataSource;
    protected MVCHelper<RESULT_DATA> mvcHelper;
    /**
     * Title and bottom slots from the shared layout; this class only looks them up for subclasses
     * to fill.
     */
    protected FrameLayout flTitle;
    protected FrameLayout flBottom;


    @Override
    protected BasePresenter initPresenter() {
        // No presenter; loading on this page runs through mvcHelper.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.widget_recyclerview;
    }

    /**
     * 初始化一些 页面设置属性，特别是 data、adapter
     */
    protected abstract void onInit();

    /**
     * Called once, after onInit, so values that onInit sets can be used here.
     */
    protected abstract IAsyncDataSource<RESULT_DATA> getDataSource();

    protected abstract AbsRecyclerAdapter<DATA, RESULT_DATA> getAdapter();

    @Override
    protected void initialize() {
        coolRefreshView = findViewById(R.id.funnyRefreshView);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        flTitle = findViewById(R.id.fl_title);
        flBottom = findViewById(R.id.fl_bottom);
        // The refresh spinner cycles through these four colours.
        coolRefreshView.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color
                .holo_green_light, android.R.color.holo_orange_light, android.R.color
                .holo_red_light);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The layout manager comes from an overridable hook, which is vertical linear by default.
        recyclerView.setLayoutManager(getLayoutManager());

        mvcHelper = getMvcHelper(coolRefreshView);

        // As an observer, the helper receives this activity's lifecycle events.
        getLifecycle().addObserver(mvcHelper);
        // onInit must run before the two factory calls below, which may depend on state it sets
        // up.
        onInit();
        mvcHelper.setDataSource(dataSource = getDataSource());
        adapter = getAdapter();
        // Lets a subclass configure the adapter before the helper receives it.
        attachAdapterBefor(adapter);
        // The same adapter object fills both parameters.
        mvcHelper.setAdapter2(adapter, adapter);
        mvcHelper.setRefreshMode(getRefreshMode());
        // Routes refresh start and end events to the onStartRefresh and onEndRefresh hooks of this
        // activity.
        setOnStateChangeListener(new OnRefreshStateChangeListener<RESULT_DATA>() {
            @Override
            public void onEndRefresh(IDataAdapter<RESULT_DATA> adapter, RESULT_DATA data) {
                BaseRecyclerActivity.this.onEndRefresh(adapter, data);
            }

            @Override
            public void onStartRefresh(IDataAdapter<RESULT_DATA> adapter) {
                BaseRecyclerActivity.this.onStartRefresh(adapter);
            }
        });
        // Loads the first page as soon as the page is built, with no visibility check.
        mvcHelper.refresh();
        adapter.addOnItemClickListener(this);
        adapter.addOnItemLongClickListener(this);
    }

    protected MVCSwipeRefreshHelper<RESULT_DATA> getMvcHelper(SwipeRefreshLayout coolRefreshView) {
        return new MVCSwipeRefreshHelper<>(coolRefreshView);
    }

    /**
     * 模式 有加载更多、
     */
    protected MVCHelper.Mode getRefreshMode() {
        return MVCHelper.Mode.BOTH;
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        return manager;
    }

    @Override
    public void onItemClick(AbsRecyclerAdapter.BaseViewHolder holder, View view, int position) {
        itemClicked(holder, view, position);
    }

    @Override
    public void onItemLongClick(AbsRecyclerAdapter.BaseViewHolder holder, View view, int position) {
        itemLongClicked(holder, view, position);
    }

    protected void itemClicked(AbsRecyclerAdapter.BaseViewHolder holder, View view, int position) {

    }

    protected void itemLongClicked(AbsRecyclerAdapter.BaseViewHolder holder, View view, int position) {

    }

    /**
     * Has no guard, so calling it before initialize reaches a null mvcHelper.
     */
    public void refresh() {
        mvcHelper.refresh();
    }

    /**
     * Java picks among these overloads at compile time from the listener's static type, and each
     * one passes it straight to mvcHelper.
     */
    public void setOnStateChangeListener(OnStateChangeListener<RESULT_DATA> listener) {
        mvcHelper.setOnStateChangeListener(listener);
    }

    public void setOnStateChangeListener(OnRefreshStateChangeListener<RESULT_DATA> listener) {
        mvcHelper.setOnStateChangeListener(listener);
    }

    public void setOnStateChangeListener(OnRefreshEndListener<RESULT_DATA> listener) {
        mvcHelper.setOnStateChangeListener(listener);
    }

    public void setOnStateChangeListener(OnLoadMoreStateChangeListener<RESULT_DATA> listener) {
        mvcHelper.setOnStateChangeListener(listener);
    }



    protected void onStartRefresh(IDataAdapter<RESULT_DATA> adapter) {

    }

    /**
     * Called with the loaded result through the listener installed in initialize; empty by
     * default.
     */
    protected void onEndRefresh(IDataAdapter<RESULT_DATA> adapter, RESULT_DATA result) {

    }

    protected void attachAdapterBefor(final AbsRecyclerAdapter<DATA, RESULT_DATA> adapter) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
