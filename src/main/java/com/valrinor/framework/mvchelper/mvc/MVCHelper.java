/*
 * Drives a pull-to-refresh list page: it asks the data source for the first or the next page,
 * hands each answer to the data adapter, and switches the full-page load view, the refresh spinner
 * and the load-more footer to match. Every refresh or load-more takes a new number from
 * requestSerial and gets a Sender carrying that number. The Sender moves the answer to the main
 * thread, where take() lets through only the first answer of the latest number and routes it to
 * the matching success or error handler. refreshing and loadingMore are never both true: loadMore
 * does nothing while either is set, and refresh cancels whatever runs. setDataSource and
 * setAdapter or setAdapter2 must come before refresh, which otherwise only stops the spinner.
 */
package com.valrinor.framework.mvchelper.mvc;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valrinor.framework.view.MyLoadViewFactory;

/**
 * 列表页面的通用处理：下拉刷新、加载更多、加载中/空数据/失败布局的切换。
 * <p>
 * 用法：setDataSource 设置数据源，setAdapter（或 setAdapter2）设置 adapter，然后 refresh。
 * 刷新通过数据源加载第一页，结果交给 {@link IDataAdapter#notifyDataChanged(Object, boolean)}；
 * {@link Mode#BOTH} 模式下，列表滑到底部或点击底部布局时，只要数据源 hasMore 就加载下一页并追加。
 * <p>
 * Answers from the data source may come on any thread; they are handled on the main thread. Only
 * the answer of the latest request counts: a new refresh, cancel() or the owner's destruction
 * drops the answers of requests started before.
 *
 * @param <DATA> 数据源加载到的数据类型
 */
public class MVCHelper<DATA> implements LifecycleObserver {

    private static final String TAG = "MVCHelper";

    /**
     * 刷新模式
     */
    public enum Mode {
        /**
         * 只有下拉刷新，没有加载更多
         */
        TOP,
        /**
         * 下拉刷新和加载更多
         */
        BOTH,
        /**
         * 不能下拉刷新，也不加载更多；代码调用 refresh 仍然加载
         */
        NONE
    }

    /**
     * One factory serves every helper, but each helper still gets its own load view and its own
     * load-more view from it.
     */
    private static final ILoadViewFactory LOAD_VIEW_FACTORY = new MyLoadViewFactory();

    /**
     * Posts answers that arrive off the main thread; onDestroy empties its queue so that no posted
     * answer lands after destruction.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IRefreshView refreshView;
    private final View contentView;
    private final ILoadViewFactory.ILoadView loadView;
    /**
     * Replaced on each setAdapter2 call and null before the first one, which is why every use of
     * it is null-checked.
     */
    private ILoadViewFactory.ILoadMoreView loadMoreView;
    /**
     * The inflated load-more footer, and for a RecyclerView the adapter that shows it after the
     * data rows.
     */
    private View footerView;
    /**
     * Non-null only when the content view is a RecyclerView; updateFooter takes the RecyclerView
     * path whenever it is set.
     */
    private FooterAdapter footerAdapter;
    /**
     * Whether the footer is currently counted by the footer adapter or added to the ListView;
     * updateFooter compares against it and acts only on a change.
     */
    private boolean footerShown;

    private IAsyncDataSource<DATA> dataSource;
    private IDataAdapter<DATA> dataAdapter;
    private Object viewAdapter;
    private Mode mode = Mode.BOTH;

    /**
     * Taken from dataSource.hasMore() after each successful answer. It is false until the first
     * refresh succeeds, so loadMore does nothing before then.
     */
    private boolean hasMoreData;
    /**
     * refreshing and loadingMore mark the one running request; cancelRequest clears both.
     */
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Set when the last load-more failed; scrolling then does not retry on its own until the user
     * taps the footer.
     */
    private boolean loadMoreFailed;
    /**
     * Set once by onDestroy and never cleared; refresh and loadMore return early, and take() drops
     * every later answer.
     */
    private boolean destroyed;
    /**
     * Numbers the requests; an answer whose number is not the latest is dropped.
     */
    private int requestSerial;
    /**
     * Handle of the running request, cancelled by cancelRequest. It is null when nothing runs or
     * when the answer has already arrived.
     */
    private RequestHandle requestHandle;

    private OnRefreshStateChangeListener<DATA> refreshStateListener;
    private OnRefreshEndListener<DATA> refreshEndListener;
    private OnLoadMoreStateChangeListener<DATA> loadMoreStateListener;

    /**
     * A pull on the refresh view and a tap on the empty or fail layout both start refresh().
     */
    public MVCHelper(IRefreshView refreshView) {
        this.refreshView = refreshView;
        // Read once here. Its type, RecyclerView, AbsListView or other, decides how the adapter,
        // the footer and the scroll listener are attached.
        this.contentView = refreshView.getContentView();
        refreshView.setOnRefreshListener(new IRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        loadView = LOAD_VIEW_FACTORY.madeLoadView();
        // The load view starts in its loading state, over the refresh view.
        loadView.init(refreshView.getSwitchView(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        // The default mode is BOTH, so pulling starts out enabled.
        refreshView.setRefreshEnabled(mode != Mode.NONE);
        attachScrollListener();
    }

    public void setDataSource(IAsyncDataSource<DATA> dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * adapter 既是列表的 adapter（ListAdapter 或 RecyclerView.Adapter），又是数据 adapter
     */
    public void setAdapter(IDataAdapter<DATA> adapter) {
        // The one object must be both a list adapter and an IDataAdapter, because setAdapter2
        // casts it to the list adapter type.
        setAdapter2(adapter, adapter);
    }

    /**
     * @param viewAdapter 设置给列表的 adapter：ListView 用 ListAdapter，RecyclerView 用 RecyclerView.Adapter
     * @param dataAdapter 接收数据的 adapter，通常和 viewAdapter 是同一个对象
     */
    public void setAdapter2(Object viewAdapter, IDataAdapter<DATA> dataAdapter) {
        this.viewAdapter = viewAdapter;
        this.dataAdapter = dataAdapter;
        // For a RecyclerView, the data adapter and the footer adapter are joined in a
        // ConcatAdapter, so the footer always comes after the last data row.
        if (contentView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) contentView;
            footerAdapter = new FooterAdapter();
            RecyclerView.Adapter<? extends RecyclerView.ViewHolder> inner = (RecyclerView.Adapter<? extends RecyclerView.ViewHolder>) viewAdapter;
            final ConcatAdapter concatAdapter = new ConcatAdapter(inner, footerAdapter);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                // The footer takes a whole row in a grid.
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                final GridLayoutManager.SpanSizeLookup rowLookup = gridLayoutManager.getSpanSizeLookup();
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Example: 10 data rows with the footer shown give 11 items minus 1, so
                        // position 10 spans the whole row. With the footer hidden the limit is 10
                        // and no position reaches it.
                        if (position >= concatAdapter.getItemCount() - footerAdapter.getItemCount()) {
                            return gridLayoutManager.getSpanCount();
                        }
                        return rowLookup.getSpanSize(position);
                    }
                });
            }
            recyclerView.setAdapter(concatAdapter);
        } else if (contentView instanceof AbsListView) {
            ((AbsListView) contentView).setAdapter((ListAdapter) viewAdapter);
        }
        // A footer left on the ListView by an earlier call is removed before the new load-more
        // view inflates a new one.
        if (footerShown && footerView != null && contentView instanceof ListView) {
            ((ListView) contentView).removeFooterView(footerView);
        }
        footerShown = false;
        footerView = null;
        loadMoreView = LOAD_VIEW_FACTORY.madeLoadMoreView();
        // init may call addFootView. The inflated view is remembered for updateFooter and, for a
        // RecyclerView, handed to the footer adapter.
        loadMoreView.init(new ILoadViewFactory.FootViewAdder() {
            @Override
            public View addFootView(int layoutId) {
                ViewGroup parent = contentView instanceof ViewGroup ? (ViewGroup) contentView : null;
                View anchor = contentView != null ? contentView : refreshView.getSwitchView();
                // The list is passed as parent only to resolve the layout params; attachToRoot is
                // false because updateFooter or FooterAdapter attaches the footer later. Without a
                // content view, the switch view supplies the context.
                View view = LayoutInflater.from(anchor.getContext()).inflate(layoutId, parent, false);
                footerView = view;
                if (footerAdapter != null) {
                    footerAdapter.setFooterView(view);
                }
                return view;
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        // An adapter that already holds data hides the loading layout right away.
        if (!dataAdapter.isEmpty()) {
            loadView.restore();
        }
        updateFooter();
    }

    public void setRefreshMode(Mode mode) {
        // A null mode falls back to BOTH. Leaving BOTH hides the footer, and NONE also disables
        // the pull gesture.
        this.mode = mode == null ? Mode.BOTH : mode;
        refreshView.setRefreshEnabled(this.mode != Mode.NONE);
        updateFooter();
    }

    /**
     * An OnStateChangeListener fills both the refresh slot and the load-more slot. The other
     * overloads fill one slot each, so a later call replaces only its own slot.
     */
    public void setOnStateChangeListener(OnStateChangeListener<DATA> onStateChangeListener) {
        this.refreshStateListener = onStateChangeListener;
        this.loadMoreStateListener = onStateChangeListener;
    }

    public void setOnStateChangeListener(OnRefreshStateChangeListener<DATA> onRefreshStateChangeListener) {
        this.refreshStateListener = onRefreshStateChangeListener;
    }

    public void setOnStateChangeListener(OnRefreshEndListener<DATA> onRefreshEndListener) {
        this.refreshEndListener = onRefreshEndListener;
    }

    public void setOnStateChangeListener(OnLoadMoreStateChangeListener<DATA> onLoadMoreStateChangeListener) {
        this.loadMoreStateListener = onLoadMoreStateChangeListener;
    }

    /**
     * 刷新：取消正在进行的请求，通过数据源加载第一页。
     * 列表为空时显示加载中布局，否则显示下拉刷新的指示。
     */
    public void refresh() {
        // If there is no source or adapter, or the helper was destroyed, the spinner a pull may
        // have started is stopped and nothing loads.
        if (destroyed || dataSource == null || dataAdapter == null) {
            refreshView.showRefreshComplete();
            return;
        }
        // Read before cancelRequest, which clears loadingMore. An interrupted load-more is then
        // closed on the footer, and its listener gets a null result.
        boolean wasLoadingMore = loadingMore;
        cancelRequest();
        if (wasLoadingMore) {
            if (loadMoreView != null) {
                loadMoreView.showNormal();
            }
            if (loadMoreStateListener != null) {
                loadMoreStateListener.onEndLoadMore(dataAdapter, null);
            }
        }
        // Example: cancelRequest moved the serial from 6 to 7, so this refresh runs as 8 and any
        // answer carrying 6 or 7 is dropped in take().
        final int serial = ++requestSerial;
        refreshing = true;
        loadingMore = false;
        // A refresh clears the failed-load-more flag, so scrolling can load more again once it
        // ends.
        loadMoreFailed = false;

        // The cache fills only an empty adapter, and only for a data source that also implements
        // IDataCacheLoader. A failing loadCache is logged and the refresh goes on.
        if (dataAdapter.isEmpty() && dataSource instanceof IDataCacheLoader) {
            try {
                DATA cache = ((IDataCacheLoader<DATA>) dataSource).loadCache(dataAdapter);
                if (cache != null) {
                    dataAdapter.notifyDataChanged(cache, true);
                }
            } catch (Exception e) {
                Log.e(TAG, "loadCache", e);
            }
        }
        // If the list is still empty after the cache, the full-page loading layout shows instead
        // of the spinner. If it has data, the list stays visible under the spinner.
        if (dataAdapter.isEmpty()) {
            refreshView.showRefreshComplete();
            loadView.showLoading();
        } else {
            loadView.restore();
            refreshView.showRefreshing();
        }
        if (refreshStateListener != null) {
            refreshStateListener.onStartRefresh(dataAdapter);
        }

        // An exception thrown by the data source goes through the same sender, so it reaches
        // onRefreshError just like an error sent back as an answer.
        Sender sender = new Sender(serial, true);
        try {
            RequestHandle handle = dataSource.refresh(sender);
            // When called on the main thread, an answer sent inside dataSource.refresh has already
            // been handled by now, so keepHandle finds the sender answered and keeps no handle.
            keepHandle(sender, handle);
        } catch (Exception e) {
            sender.sendError(e);
        }
    }

    /**
     * 加载下一页：只在 {@link Mode#BOTH} 模式、列表不为空、数据源 hasMore 且没有其它请求时进行。
     */
    public void loadMore() {
        if (destroyed || mode != Mode.BOTH || dataSource == null || dataAdapter == null) {
            return;
        }
        // Example: after a refresh answered with hasMore false, hasMoreData is false and scrolling
        // to the end does nothing until the next refresh.
        if (isLoading() || !hasMoreData || dataAdapter.isEmpty()) {
            return;
        }
        final int serial = ++requestSerial;
        loadingMore = true;
        // A tap on the footer calls this method directly, so tapping is the way to retry after a
        // failure that stopped automatic loading.
        loadMoreFailed = false;
        if (loadMoreView != null) {
            loadMoreView.showLoading();
        }
        if (loadMoreStateListener != null) {
            loadMoreStateListener.onStartLoadMore(dataAdapter);
        }
        // An error thrown here reaches onLoadMoreError through the sender, which sets the failed
        // flag.
        Sender sender = new Sender(serial, false);
        try {
            RequestHandle handle = dataSource.loadMore(sender);
            keepHandle(sender, handle);
        } catch (Exception e) {
            sender.sendError(e);
        }
    }

    /**
     * 取消正在进行的刷新或加载更多，之后到达的结果都被丢弃。
     */
    public void cancel() {
        // The flags are read before cancelRequest clears them. The matching end callbacks then run
        // as if the request had ended without a result.
        boolean wasRefreshing = refreshing;
        boolean wasLoadingMore = loadingMore;
        cancelRequest();
        if (wasRefreshing) {
            refreshView.showRefreshComplete();
            if (dataAdapter.isEmpty()) {
                // Nothing was loaded: the empty layout lets the user tap to load again.
                loadView.showEmpty();
            }
            // The refresh ends without a result; listeners get what the adapter shows.
            notifyEndRefresh(dataAdapter.getData());
        }
        if (wasLoadingMore) {
            if (loadMoreView != null) {
                loadMoreView.showNormal();
            }
            if (loadMoreStateListener != null) {
                loadMoreStateListener.onEndLoadMore(dataAdapter, null);
            }
        }
    }

    /**
     * 是否正在刷新或加载更多
     */
    public boolean isLoading() {
        return refreshing || loadingMore;
    }

    /**
     * The owner is gone: the running request is cancelled and no further answer reaches the views.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        // cancelRequest runs first. destroyed then makes take() drop any answer, and clearing the
        // handler removes answers that were already posted.
        cancelRequest();
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void cancelRequest() {
        // Bumping the serial makes every sender handed out so far stale, including one whose
        // handle was never kept.
        requestSerial++;
        refreshing = false;
        loadingMore = false;
        RequestHandle handle = requestHandle;
        requestHandle = null;
        if (handle != null) {
            try {
                // A cancel that throws is logged and does not stop the caller.
                handle.cancel();
            } catch (Exception e) {
                Log.e(TAG, "cancel", e);
            }
        }
    }

    /**
     * The handle is kept only while its request is still the latest and unanswered; a data source
     * may answer before it returns its handle.
     */
    private void keepHandle(Sender sender, RequestHandle handle) {
        if (sender.serial == requestSerial && !sender.answered) {
            requestHandle = handle;
        }
    }

    /**
     * The adapter is replaced first, so isEmpty below reflects the new page. The cache then stores
     * the same data, and a failing setCache is only logged.
     */
    private void onRefreshSuccess(DATA data) {
        refreshing = false;
        refreshView.showRefreshComplete();
        dataAdapter.notifyDataChanged(data, true);
        if (dataSource instanceof IDataCacheLoader) {
            try {
                ((IDataCacheLoader<DATA>) dataSource).setCache(data);
            } catch (Exception e) {
                Log.e(TAG, "setCache", e);
            }
        }
        // hasMore is read only after the answer. It decides whether the footer shows normal or
        // no-more.
        hasMoreData = dataSource.hasMore();
        if (dataAdapter.isEmpty()) {
            loadView.showEmpty();
        } else {
            loadView.restore();
        }
        // Runs after the adapter changed, so an empty result removes the footer and a first
        // non-empty result adds it.
        updateFooter();
        if (loadMoreView != null) {
            if (hasMoreData) {
                loadMoreView.showNormal();
            } else {
                loadMoreView.showNomore();
            }
        }
        notifyEndRefresh(data);
    }

    /**
     * Data already on screen stays. Only an empty list switches to the fail layout, and a tap
     * there refreshes again. Listeners get the adapter's current data as the result.
     */
    private void onRefreshError(Exception e) {
        refreshing = false;
        refreshView.showRefreshComplete();
        if (dataAdapter.isEmpty()) {
            loadView.showFail(e);
        } else {
            loadView.tipFail(e);
        }
        notifyEndRefresh(dataAdapter.getData());
    }

    /**
     * Appends the page, since isRefresh is false. The footer is not re-evaluated here, because
     * loadMore starts only on a non-empty list.
     */
    private void onLoadMoreSuccess(DATA data) {
        loadingMore = false;
        dataAdapter.notifyDataChanged(data, false);
        hasMoreData = dataSource.hasMore();
        if (loadMoreView != null) {
            if (hasMoreData) {
                loadMoreView.showNormal();
            } else {
                loadMoreView.showNomore();
            }
        }
        if (loadMoreStateListener != null) {
            loadMoreStateListener.onEndLoadMore(dataAdapter, data);
        }
    }

    private void onLoadMoreError(Exception e) {
        loadingMore = false;
        // Stops automatic loading on scroll until a refresh or a footer tap.
        loadMoreFailed = true;
        if (loadMoreView != null) {
            loadMoreView.showFail(e);
        }
        if (loadMoreStateListener != null) {
            loadMoreStateListener.onEndLoadMore(dataAdapter, null);
        }
    }

    private void notifyEndRefresh(DATA result) {
        if (refreshStateListener != null) {
            refreshStateListener.onEndRefresh(dataAdapter, result);
        }
        // An object registered both as the state listener and as the end listener is told only
        // once.
        if (refreshEndListener != null && refreshEndListener != (Object) refreshStateListener) {
            refreshEndListener.onEndRefresh(dataAdapter, result);
        }
    }

    /**
     * Scrolling to the end of the list loads the next page, unless the last try failed.
     */
    private void autoLoadMore() {
        if (!loadMoreFailed) {
            loadMore();
        }
    }

    /**
     * The footer shows in BOTH mode while the list has data.
     */
    private void updateFooter() {
        // footerView is set only after the load-more view has inflated it through the adder; until
        // then no footer shows.
        boolean show = mode == Mode.BOTH && dataAdapter != null && !dataAdapter.isEmpty() && footerView != null;
        // The early return keeps the ListView from getting the same footer twice.
        if (show == footerShown) {
            return;
        }
        footerShown = show;
        if (footerAdapter != null) {
            footerAdapter.setShown(show);
        } else if (contentView instanceof ListView) {
            ListView listView = (ListView) contentView;
            if (show) {
                // Added with no data object and not selectable.
                listView.addFooterView(footerView, null, false);
            } else {
                listView.removeFooterView(footerView);
            }
        }
    }

    private void attachScrollListener() {
        if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Going idle with no room to scroll down means the user stopped at the end,
                    // and onScrolled covers reaching the end while moving down. Both may fire for
                    // one scroll, but loadMore's isLoading check lets only the first one start a
                    // request.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        } else if (contentView instanceof AbsListView) {
            ((AbsListView) contentView).setOnScrollListener(new AbsListView.OnScrollListener() {
                private int scrollState = SCROLL_STATE_IDLE;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    this.scrollState = scrollState;
                    // getCount includes ListView header and footer views, so reaching the footer
                    // counts as reaching the end.
                    if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                            && view.getLastVisiblePosition() >= view.getCount() - 1) {
                        autoLoadMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Layout passes call this too; only a scroll by the user loads more.
                    if (scrollState != SCROLL_STATE_IDLE && totalItemCount > 0
                            && firstVisibleItem + visibleItemCount >= totalItemCount) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    /**
     * On the main thread the runnable runs at once; from any other thread it is posted. Either
     * way, every handler runs on the main thread.
     */
    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Receives the answer of one request and hands it to the helper on the main thread.
     */
    private class Sender implements ResponseSender<DATA> {
        /**
         * The number this request was given; take() compares it with requestSerial.
         */
        private final int serial;
        private final boolean isRefresh;
        /**
         * Read and written on the main thread only.
         */
        private boolean answered;

        Sender(int serial, boolean isRefresh) {
            this.serial = serial;
            this.isRefresh = isRefresh;
        }

        @Override
        public void sendError(final Exception exception) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (!take()) {
                        return;
                    }
                    // A null exception becomes a plain Exception, so the error handlers and views
                    // always receive one.
                    Exception e = exception != null ? exception : new Exception();
                    if (isRefresh) {
                        onRefreshError(e);
                    } else {
                        onLoadMoreError(e);
                    }
                }
            });
        }

        @Override
        public void sendData(final DATA data) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (!take()) {
                        return;
                    }
                    if (isRefresh) {
                        onRefreshSuccess(data);
                    } else {
                        onLoadMoreSuccess(data);
                    }
                }
            });
        }

        /**
         * True for the first answer of the latest request.
         */
        private boolean take() {
            // Marked answered even when stale, so a request can never answer twice. Clearing
            // requestHandle keeps a later cancelRequest from cancelling a request that has already
            // finished.
            if (answered) {
                return false;
            }
            answered = true;
            if (destroyed || serial != requestSerial) {
                return false;
            }
            requestHandle = null;
            return true;
        }
    }

    /**
     * Shows the load-more footer after the rows of a RecyclerView adapter.
     */
    private static class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The single footer view, shared by every view holder this adapter creates.
         */
        private View footerView;
        private boolean shown;

        void setFooterView(View footerView) {
            this.footerView = footerView;
        }

        void setShown(boolean shown) {
            if (this.shown == shown) {
                return;
            }
            this.shown = shown;
            if (shown) {
                // Position 0 is local to this adapter; ConcatAdapter maps it to the position after
                // the data rows.
                notifyItemInserted(0);
            } else {
                notifyItemRemoved(0);
            }
        }

        @Override
        public int getItemCount() {
            // Stays 0 until a footer view exists, so onBindViewHolder always has a view to attach.
            return shown && footerView != null ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A fresh container per holder: the one footer view moves into whichever holder is
            // bound.
            FrameLayout container = new FrameLayout(parent.getContext());
            RecyclerView.LayoutParams params;
            // In a staggered grid, the full-span flag makes the footer take a whole row.
            if (parent instanceof RecyclerView
                    && ((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams staggered = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                staggered.setFullSpan(true);
                params = staggered;
            } else {
                params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            container.setLayoutParams(params);
            return new RecyclerView.ViewHolder(container) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FrameLayout container = (FrameLayout) holder.itemView;
            // If the footer is already in this holder, nothing moves. Otherwise it is taken out of
            // its previous parent first, because a view can have only one parent.
            if (footerView.getParent() == container) {
                return;
            }
            if (footerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            container.removeAllViews();
            container.addView(footerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
