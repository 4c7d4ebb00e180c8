/*
 * Activity for a plain list without refresh, paging or a data source. onInit runs first, then the
 * subclass's adapter is set straight on the RecyclerView, and the subclass fills it with data
 * itself. Item clicks go to the itemClicked hook.
 */
package com.valrinor.framework.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter;
import com.valrinor.framework.abs.presenter.BasePresenter;

public abstract class NoRefreshRecyclerActivity<DATA, RESULT_DATA> extends BaseActivity implements AbsRecyclerAdapter.OnItemClickListener {

    protected RecyclerView recyclerView;
    public AbsRecyclerAdapter<DATA, RESULT_DATA> adapter;
    protected FrameLayout flTitle;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        // Uses a layout with no refresh view, only the list and its title slot.
        return R.layout.layout_no_refresh_widget_recyclerview;
    }

    /**
     * 初始化一些 页面设置属性，特别是 data、adapter
     */
    protected abstract void onInit();

    protected abstract AbsRecyclerAdapter<DATA, RESULT_DATA> getAdapter();

    @Override
    protected void initialize() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        flTitle = findViewById(R.id.fl_title);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(manager);

        // Runs before getAdapter so the adapter can rely on state set in onInit.
        onInit();
        // The adapter is attached to the RecyclerView before attachAdapterBefor runs, so the hook
        // sees an adapter that is already in use.
        recyclerView.setAdapter(adapter = getAdapter());
        attachAdapterBefor(adapter);
        adapter.addOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AbsRecyclerAdapter.BaseViewHolder holder, View view, int position) {
        itemClicked(holder, view, position);
    }

    protected void itemClicked(AbsRecyclerAdapter.BaseViewHolder holder, View view, int position) {

    }

    /**
     * Hook called right after the adapter is set on the list; empty by default.
     */
    protected void attachAdapterBefor(final AbsRecyclerAdapter<DATA, RESULT_DATA> adapter) {

    }


}
