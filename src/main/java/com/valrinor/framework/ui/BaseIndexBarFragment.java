/*
 * Shows a refreshable RecyclerView list next to a QuickIndexBar. Touching a letter scrolls to the
 * first entry whose first letter matches it. initialize() finds the views and builds the helper
 * from getMvcHelper. It then calls onInit(), takes the data source and adapter from the subclass,
 * and starts the first refresh. This order lets onInit prepare state that getDataSource and
 * getAdapter depend on. The touched letter shows in selectedWord and is hidden one second after
 * the last touch.
 */
package com.valrinor.framework.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter;
import com.valrinor.framework.abs.presenter.BasePresenter;
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource;
import com.valrinor.framework.mvchelper.mvc.MVCHelper;
import com.valrinor.framework.mvchelper.mvc.MVCSwipeRefreshHelper;
import com.valrinor.framework.mvchelper.mvc.OnLoadMoreStateChangeListener;
import com.valrinor.framework.mvchelper.mvc.OnRefreshEndListener;
import com.valrinor.framework.mvchelper.mvc.OnRefreshStateChangeListener;
import com.valrinor.framework.mvchelper.mvc.OnStateChangeListener;
import com.valrinor.framework.view.QuickIndexBar;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseIndexBarFragment<DATA extends QuickIndexBar.QuickIndexEntity, RESULT_DATA> extends AbsV4Fragment implements AbsRecyclerAdapter.OnItemClickListener {
    protected boolean isVisibleToUser = false;
    /**
     * Set to true once initialize() has started the first load.
     */
    protected boolean loaded;

    protected IAsyncDataSource<RESULT_DATA> dataSource;
    /**
     * 通用处理类
     */
    protected MVCHelper<RESULT_DATA> mvcHelper;

    public AbsRecyclerAdapter<DATA, RESULT_DATA> adapter;

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout funnyRefreshView;
    protected QuickIndexBar indexBar;
    protected TextView selectedWord;


    /**
     * Runs on the looper of the thread that creates the fragment. A message with what equal to 1
     * makes the index bar visible. showLetter also posts its delayed hide to this handler.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                indexBar.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void initialize() {
        this.recyclerView = contentView.findViewById(R.id.recycler_view);
        this.funnyRefreshView = contentView.findViewById(R.id.funnyRefreshView);
        this.funnyRefreshView.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        this.indexBar = contentView.findViewById(R.id.indexBar);
        this.selectedWord = contentView.findViewById(R.id.selectedWord);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        mvcHelper = getMvcHelper(funnyRefreshView);
        // Registered as a lifecycle observer, so the helper receives this fragment's lifecycle
        // events.
        getLifecycle().addObserver(mvcHelper);

        onInit();
        mvcHelper.setDataSource(dataSource = getDataSource());
        adapter = getAdapter();

        // Hook that runs before the adapter is handed to the helper, for example to add headers.
        attachAdapterBefor(adapter);

        mvcHelper.setAdapter2(adapter,adapter);
        mvcHelper.setRefreshMode(getRefreshMode());
        // The first load starts right away inside initialize, whether or not the fragment is
        // visible.
        mvcHelper.refresh();
        loaded = true;
        adapter.addOnItemClickListener(this);

        // Jump to the first item whose first letter matches the touched index letter
        indexBar.setListener(letter -> {
            // The arrow entry jumps to the top without showing the letter popup.
            if ("↑".equals(letter)) {
                recyclerView.scrollToPosition(0);
                return;
            }
            showLetter(letter);
            List<DATA> listData;
            // If the adapter's data is a List it is scanned directly. Otherwise getListData() is
            // used, and its default empty list makes the touch do nothing.
            if (adapter.getData() instanceof List) {
                listData = (List<DATA>) adapter.getData();
            } else {
                listData = getListData();
            }
            if(listData == null){
                return;
            }
            // Linear scan where the first match wins. Null entries are skipped, and a letter with
            // no match leaves the list where it is.
            for (int i = 0; i < listData.size(); i++) {
                DATA entity = listData.get(i);
                if (entity == null) {
                    continue;
                }
                String nameLetter = entity.getFirstLetter();
                if (TextUtils.equals(letter, nameLetter)) {
                    // The data index is shifted past the header views. For example, a match at
                    // index 3 with 1 header scrolls to adapter position 4.
                    recyclerView.scrollToPosition(i + adapter.getHeaderLayoutCount());
                    break;
                }
            }
        });
    }

    protected MVCHelper.Mode getRefreshMode(){
        return MVCHelper.Mode.BOTH;
    }

    protected List<DATA> getListData() {
        return new ArrayList<>();
    }

    /**
     * Override to supply a different helper bound to the same refresh layout.
     */
    protected MVCHelper<RESULT_DATA> getMvcHelper(SwipeRefreshLayout layout) {
        return new MVCSwipeRefreshHelper<>(layout);
    }


    protected void attachAdapterBefor(AbsRecyclerAdapter<DATA, RESULT_DATA> adapter) {
    }

    @Override
    public void onItemClick(AbsRecyclerAdapter.BaseViewHolder holder, View view, int position) {
        itemClicked(holder, view, position);
    }


    protected abstract AbsRecyclerAdapter<DATA, RESULT_DATA> getAdapter();

    protected abstract IAsyncDataSource<RESULT_DATA> getDataSource();


    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    protected void itemClicked(AbsRecyclerAdapter.BaseViewHolder holder, View view, int position) {

    }

    protected abstract void onInit();

    /**
     * Each touch resets the one-second hide timer, so quick touches keep the letter shown until
     * one second after the last touch.
     */
    protected void showLetter(String letter) {
        selectedWord.setVisibility(View.VISIBLE);
        selectedWord.setText(letter);
        // Clearing with null also drops any pending message 1 that would show the index bar.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> selectedWord.setVisibility(View.GONE), 1000);
    }


    /**
     * mvcHelper exists only after initialize(), so this must not be called before that.
     */
    public void refresh() {
        mvcHelper.refresh();
    }

    /**
     * The overloads are chosen at compile time by the listener's declared type, and each is passed
     * to the helper.
     */
    public void setOnStateChangeListener(OnStateChangeListener<RESULT_DATA> onStateChangeListener) {
        mvcHelper.setOnStateChangeListener(onStateChangeListener);
    }

    public void setOnStateChangeListener(OnRefreshStateChangeListener<RESULT_DATA> onStateChangeListener) {
        mvcHelper.setOnStateChangeListener(onStateChangeListener);
    }

    public void setOnStateChangeListener(OnRefreshEndListener<RESULT_DATA> onStateChangeListener) {
        mvcHelper.setOnStateChangeListener(onStateChangeListener);
    }

    public void setOnStateChangeListener(OnLoadMoreStateChangeListener<RESULT_DATA> onStateChangeListener) {
        mvcHelper.setOnStateChangeListener(onStateChangeListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.widget_index_bar_recyclerview;
    }
}
