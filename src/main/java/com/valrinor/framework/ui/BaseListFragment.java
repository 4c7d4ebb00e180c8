/*
 * Deprecated base fragment that shows a data-bound ListView inside a CoolRefreshView and loads
 * lazily. The first load runs in initialize() if the fragment is already visible. Otherwise it
 * runs in setUserVisibleHint the first time the fragment becomes visible. The loaded flag makes
 * this automatic load happen only once, and later loads go through refresh().
 */
package com.valrinor.framework.ui;

import android.view.View;
import android.widget.AdapterView;

import com.shizhefei.view.coolrefreshview.header.MaterialHeader;
import com.valrinor.framework.R;
import com.valrinor.framework.abs.presenter.BasePresenter;
import com.valrinor.framework.databinding.WidgetListBinding;
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource;
import com.valrinor.framework.mvchelper.mvc.IDataAdapter;
import com.valrinor.framework.mvchelper.mvc.OnLoadMoreStateChangeListener;
import com.valrinor.framework.mvchelper.mvc.OnRefreshStateChangeListener;
import com.valrinor.framework.mvchelper.mvc.OnStateChangeListener;
import com.valrinor.framework.ui.helper.MVCCoolHelper;

/**
 * @discription 已停用
 */
@Deprecated
public abstract class BaseListFragment<RESULT_DATA> extends AbsV4Fragment implements AdapterView.OnItemClickListener {

    protected IAsyncDataSource<RESULT_DATA> dataSource;
    private boolean isVisibleToUser = false;
    /**
     * 通用处理类
     */
    private MVCCoolHelper mvcHelper;

    public IDataAdapter<RESULT_DATA> adapter;


    private WidgetListBinding binding;
    protected boolean loaded;
    public boolean login = true;

    // Loads data the first time the fragment becomes visible after initialization
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // adapter is set only inside initialize, after mvcHelper, so a non-null adapter means
        // refresh can be called here.
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is stored so that initialize() can load at once if visibility arrived before
        // the views did.
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && adapter != null && !this.loaded) {
            mvcHelper.refresh();
            this.loaded = true;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.widget_list;
    }

    @Override
    protected void initialize() {
        // The cast holds only while getLayoutResId() returns widget_list. Another layout would
        // make it fail.
        binding = (WidgetListBinding) rootDataBinding;
        // Uses a MaterialHeader as the pull-down indicator.
        binding.funnyRefreshView.setPullHeader(new MaterialHeader(getActivity()), true);

        mvcHelper = new MVCCoolHelper<>(binding.funnyRefreshView);
        getLifecycle().addObserver(mvcHelper);

        onInit();
        mvcHelper.setDataSource(dataSource = getDataSource());
        adapter = getAdapter();
        mvcHelper.setAdapter(adapter);
        // Loads here only if the fragment was already visible. Otherwise setUserVisibleHint does
        // the first load later.
        if (isVisibleToUser) {
            mvcHelper.refresh();
            this.loaded = true;
        }

        binding.listView.setOnItemClickListener(this);
    }

    protected abstract IDataAdapter<RESULT_DATA> getAdapter();

    protected abstract IAsyncDataSource<RESULT_DATA> getDataSource();


    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    protected abstract void onInit();


    /**
     * mvcHelper exists only after initialize(), so this must not be called before that.
     */
    public void refresh() {
        mvcHelper.refresh();
    }

    public void setOnStateChangeListener(OnStateChangeListener<RESULT_DATA> onStateChangeListener) {
        mvcHelper.setOnStateChangeListener(onStateChangeListener);
    }

    public void setOnStateChangeListener(OnRefreshStateChangeListener<RESULT_DATA> onStateChangeListener) {
        mvcHelper.setOnStateChangeListener(onStateChangeListener);
    }

    public void setOnStateChangeListener(OnLoadMoreStateChangeListener<RESULT_DATA> onStateChangeListener) {
        mvcHelper.setOnStateChangeListener(onStateChangeListener);
    }


    /**
     * Final so that subclasses override itemClicked and always receive positions shifted past the
     * headers.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headerViewsCount = binding.listView.getHeaderViewsCount();
        // Taps on header rows are ignored. Other positions are reduced by the header count, so
        // with 1 header, position 4 becomes 3.
        if (position < headerViewsCount) {
            return;
        }
        itemClicked(parent, view, position - headerViewsCount, id);
    }

    protected void itemClicked(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
