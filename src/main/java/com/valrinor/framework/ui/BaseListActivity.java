/*
 * Deprecated base activity that shows a ListView inside a CoolRefreshView, with loading driven by
 * MVCCoolHelper. initialize() creates the helper and calls onInit(). It then takes the data source
 * and adapter from the subclass and refreshes at once. ListView clicks are shifted past the header
 * views before they reach itemClicked.
 */
package com.valrinor.framework.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.shizhefei.view.coolrefreshview.header.MaterialHeader;
import com.valrinor.framework.R;
import com.valrinor.framework.abs.presenter.BasePresenter;
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource;
import com.valrinor.framework.mvchelper.mvc.IDataAdapter;
import com.valrinor.framework.mvchelper.mvc.OnLoadMoreStateChangeListener;
import com.valrinor.framework.mvchelper.mvc.OnRefreshStateChangeListener;
import com.valrinor.framework.mvchelper.mvc.OnStateChangeListener;
import com.valrinor.framework.ui.helper.MVCCoolHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * @usage 已停用
 */
@Deprecated
public abstract class BaseListActivity<RESULT_DATA> extends BaseActivity implements AdapterView.OnItemClickListener {

    protected IAsyncDataSource<RESULT_DATA> dataSource;
    /**
     * 下拉刷新的框架
     */
    private CoolRefreshView coolRefreshView;

    /**
     * 通用处理类
     */
    protected MVCCoolHelper<RESULT_DATA> mvcHelper;

    public IDataAdapter<RESULT_DATA> adapter;
    public ListView listView;
    public LinearLayout ll_content;
    public FrameLayout fl_content;

    @Override
    public int getLayoutResId() {
        return R.layout.widget_list;
    }

    @Override
    protected void initialize() {
        this.coolRefreshView = findViewById(R.id.funnyRefreshView);
        this.listView = findViewById(R.id.listView);
        this.ll_content = findViewById(R.id.ll_content);
        this.fl_content = findViewById(R.id.fl_content);
        // Uses a MaterialHeader as the pull-down indicator.
        this.coolRefreshView.setPullHeader(new MaterialHeader(this), true);

        mvcHelper = new MVCCoolHelper<>(coolRefreshView);
        // Lets the helper follow this activity's lifecycle.
        getLifecycle().addObserver(mvcHelper);

        onInit();
        // Reads the first type argument of the subclass's direct generic superclass. A subclass
        // declared as extending BaseListActivity<Foo> gives Foo. If that superclass is not
        // parameterized, the cast throws a ClassCastException.
        Type type = this.getClass().getGenericSuperclass();
        Type resultArg = ((ParameterizedType) type).getActualTypeArguments()[0];
        // A parameterized argument is reduced to its raw type, so List<Foo> gives List.
        Class<RESULT_DATA> resultClass = (Class<RESULT_DATA>) (resultArg instanceof ParameterizedType
                ? ((ParameterizedType) resultArg).getRawType() : resultArg);

        mvcHelper.setDataSource(dataSource = getDataSource());
        adapter = getAdapter();
        mvcHelper.setAdapter2(adapter,adapter);
        // Goes through the overridable refresh(), so a subclass override also runs for this first
        // load.
        refresh();

        listView.setOnItemClickListener(this);
    }

    protected abstract IDataAdapter<RESULT_DATA> getAdapter();

    protected abstract IAsyncDataSource<RESULT_DATA> getDataSource();


    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    protected abstract void onInit();

    protected void refresh() {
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
        int headerViewsCount = listView.getHeaderViewsCount();
        // Taps on header rows are ignored.
        if (position < headerViewsCount) {
            return;
        }

        // The position is reported relative to the data. With 2 headers, a tap at ListView
        // position 5 reaches itemClicked as 3.
        itemClicked(parent, view, position - headerViewsCount, id);
    }

    protected void itemClicked(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
