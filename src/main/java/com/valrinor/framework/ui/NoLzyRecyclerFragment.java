/*
 * List fragment that loads as soon as it is built, using a CoolRefreshView with a material pull
 * header and an MVCCoolHelper instead of a SwipeRefreshLayout. initialize binds the views, builds
 * and registers the helper, runs onInit, getDataSource and getAdapter in that order, gives the
 * results to the helper and refreshes immediately, whatever the visibility. The refresh mode is
 * left as the helper sets it. Item clicks are forwarded to itemClicked, and refresh and the
 * listener setters delegate to mvcHelper.
 */
package com.valrinor.framework.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.shizhefei.view.coolrefreshview.header.MaterialHeader;
import com.valrinor.framework.R;
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter;
import com.valrinor.framework.abs.presenter.BasePresenter;
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource;
import com.valrinor.framework.mvchelper.mvc.MVCHelper;
import com.valrinor.framework.mvchelper.mvc.OnLoadMoreStateChangeListener;
import com.valrinor.framework.mvchelper.mvc.OnRefreshStateChangeListener;
import com.valrinor.framework.mvchelper.mvc.OnStateChangeListener;
import com.valrinor.framework.ui.helper.MVCCoolHelper;

/**
 * 封装了下拉刷新、上拉加载更多的列表页面，创建后立即加载数据
 * 只需要 定义 Adapter 和  获取分页的data页面就好了
 */

public abstract class NoLzyRecyclerFragment<DATA, RESULT_DATA> extends AbsV4Fragment implements AbsRecyclerAdapter.OnItemClickListener {


    protected RecyclerView recyclerView;
    /**
     * Cast from the funnyRefreshView id, so the layout must hold a CoolRefreshView at that id.
     */
    protected CoolRefreshView funnyRefreshView;
    public AbsRecyclerAdapter<DATA, RESULT_DATA> adapter;
    protected IAsyncDataSource<RESULT_DATA> dataSource;
    protected MVCHelper<RESULT_DATA> mvcHelper;
    protected FrameLayout flTitle;

    @Override
    protected BasePresenter initPresenter() {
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

    protected abstract IAsyncDataSource<RESULT_DATA> getDataSource();

    protected abstract AbsRecyclerAdapter<DATA, RESULT_DATA> getAdapter();

    @Override
    protected void initialize() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        funnyRefreshView = (CoolRefreshView) contentView.findViewById(R.id.funnyRefreshView);
        flTitle = (FrameLayout) contentView.findViewById(R.id.fl_title);
        // The layout manager is fixed here; there is no override hook as in the other list bases.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(manager);

        funnyRefreshView.setPullHeader(new MaterialHeader(getActivity()), true);
        // Overridable factory that receives the CoolRefreshView.
        mvcHelper = getMvcHelper(funnyRefreshView);
        getLifecycle().addObserver(mvcHelper);
        onInit();
        // Called once, after onInit, so values set in onInit are available.
        mvcHelper.setDataSource(dataSource = getDataSource());
        adapter = getAdapter();
        mvcHelper.setAdapter2(adapter, adapter);
        // Starts the first load at once, with no visibility or autoRefresh check.
        mvcHelper.refresh();
        adapter.addOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AbsRecyclerAdapter.BaseViewHolder holder, View view, int position) {
        itemClicked(holder, view, position);
    }

    protected void itemClicked(AbsRecyclerAdapter.BaseViewHolder holder, View view, int position) {

    }

    protected MVCHelper<RESULT_DATA> getMvcHelper(CoolRefreshView coolRefreshView) {
        return new MVCCoolHelper<>(coolRefreshView);
    }

    public void refresh() {
        // Has no isAdded guard, unlike BaseRecyclerFragment.
        mvcHelper.refresh();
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


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
