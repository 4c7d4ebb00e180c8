// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry here serves.
// A plain pull-to-refresh / pull-to-load-more layout around one content view.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view (the child given in XML). Pulling down at the top of the content shows
 * a header and, released far enough, starts a refresh; pulling up at its end (or scrolling to
 * its end) starts a load-more. Each stays open until the app calls finishRefresh / finishLoadMore.
 * After finishLoadMoreWithNoMoreData no load-more starts until the next refresh.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private final TextView header;
    private final TextView footer;
    private final int touchSlop;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    /** 0 when not dragging, 1 while pulling down, -1 while pulling up. */
    private int dragDirection;
    private float downY;
    private float dragOriginY;
    /** Content offset while dragging: positive pulled down, negative pulled up. */
    private int dragOffset;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::loadMoreIfAtEnd;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets itself up from ViewGroup's defaults alone and reads none of the library's srl XML
     * attributes (such as the enable flags or header height), unlike SmartRefreshLayout, which
     * configures itself from them, so such attributes in a layout file have no effect here.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header and footer are fixed text labels built here, unlike SmartRefreshLayout, whose
        // header and footer are pluggable views set with setRefreshHeader and setRefreshFooter.
        header = label(context, "下拉可以刷新");
        footer = label(context, "上拉加载更多");
        addView(header);
        addView(footer);
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics()));
        view.setText(text);
        return view;
    }

    /** The content: the one child that is not the header or the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    // ---------------------------------------------------------------- RefreshLayout

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Works whether or not the pull gesture is enabled: it is the app asking. */
    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) return false;
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            requestLayout();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (loading) {
            loading = false;
            requestLayout();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        footer.setText("没有更多数据了");
        requestLayout();
        return this;
    }

    private void startRefresh() {
        refreshing = true;
        noMoreData = false; // a refresh starts the list again
        footer.setText("上拉加载更多");
        header.setText("正在刷新...");
        requestLayout();
        if (onRefreshListener != null) onRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        loading = true;
        footer.setText("正在加载...");
        requestLayout();
        if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore(this);
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && !loading && !refreshing;
    }

    /** Scrolling the content to its end starts a load-more, as a pull-up would. */
    private void loadMoreIfAtEnd() {
        View content = content();
        if (content == null || dragDirection != 0 || !canLoadMore() || onLoadMoreListener == null) return;
        if (content.canScrollVertically(-1) && !content.canScrollVertically(1)) startLoadMore();
    }

    /** The content tells its own scrolling at once; the window's scroll watcher is the fallback. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != header && child != footer) {
            child.setOnScrollChangeListener((v, x, y, oldX, oldY) -> loadMoreIfAtEnd());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(ev.getY());
            default:
                return dragDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && !startDragIfPulled(ev.getY())) return true;
                int offset = (int) ((ev.getY() - dragOriginY) * DRAG_RATE);
                dragOffset = dragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
                showDragLabels();
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    private boolean startDragIfPulled(float y) {
        View content = content();
        if (!isEnabled() || content == null || refreshing || loading) return false;
        float dy = y - downY;
        if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
            dragDirection = -1;
        } else {
            return false;
        }
        dragOriginY = y;
        dragOffset = 0;
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private void showDragLabels() {
        if (dragDirection > 0) {
            header.setText(dragOffset >= header.getMeasuredHeight() ? "释放立即刷新" : "下拉可以刷新");
        } else if (!noMoreData) {
            footer.setText(-dragOffset >= footer.getMeasuredHeight() ? "释放立即加载" : "上拉加载更多");
        }
    }

    private void release(boolean up) {
        int direction = dragDirection;
        int offset = dragOffset;
        dragDirection = 0;
        dragOffset = 0;
        requestLayout();
        if (!up) return;
        if (direction > 0 && offset >= header.getMeasuredHeight()) {
            startRefresh();
        } else if (direction < 0 && -offset >= footer.getMeasuredHeight() && canLoadMore()) {
            startLoadMore();
        }
    }

    // ---------------------------------------------------------------- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = 0;
        int height = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int labelWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int labelHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(labelWidth, labelHeight);
        footer.measure(labelWidth, labelHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int headerHeight = header.getMeasuredHeight();
        int footerHeight = footer.getMeasuredHeight();
        int offset;
        if (dragDirection != 0) offset = dragOffset;
        else if (refreshing) offset = headerHeight;
        else if (loading) offset = -footerHeight;
        else offset = 0;

        View content = content();
        int contentBottom = b - t - getPaddingBottom() + offset;
        if (content != null && content.getVisibility() != GONE) {
            content.layout(left, top + offset, left + content.getMeasuredWidth(), top + offset + content.getMeasuredHeight());
            contentBottom = top + offset + content.getMeasuredHeight();
        }
        header.layout(left, top + offset - headerHeight, right, top + offset);
        footer.layout(left, contentBottom, right, contentBottom + footerHeight);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new LayoutParams(p);
    }
}
