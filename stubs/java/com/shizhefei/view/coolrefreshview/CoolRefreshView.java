// Stand-in for the CoolRefreshView pull-to-refresh library (com.shizhefei.view.coolrefreshview), which no registry here serves.
package com.shizhefei.view.coolrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A pull-to-refresh container: its first child is the content (a list). Pulling the content down
 * past a threshold while it is scrolled to the top and releasing starts a refresh; the header set
 * by {@link #setPullHeader(PullHeader, boolean)} shows above the content meanwhile.
 */
public class CoolRefreshView extends FrameLayout {

    /**
     * Told when the user starts a refresh by pulling.
     */
    public interface OnRefreshListener {
        void onRefresh(CoolRefreshView refreshView);
    }

    private static final float DRAG_RATE = 0.5f;

    private PullHeader pullHeader;
    private View headerView;
    private boolean keepHeaderWhenRefresh;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;

    private final int touchSlop;
    private final int triggerDistance;
    private final int maxDistance;
    private float downY;
    private boolean dragging;
    private float offset;

    public CoolRefreshView(Context context) {
        this(context, null);
    }

    public CoolRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoolRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * density);
        maxDistance = (int) (128 * density);
    }

    /**
     * @param pullHeader            the header to show
     * @param keepHeaderWhenRefresh true: while refreshing the content stays pushed down below the
     *                              header; false: the content goes back up and the header shows
     *                              over it
     */
    public void setPullHeader(PullHeader pullHeader, boolean keepHeaderWhenRefresh) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.pullHeader = pullHeader;
        this.keepHeaderWhenRefresh = keepHeaderWhenRefresh;
        headerView = pullHeader == null ? null : pullHeader.createHeaderView(this);
        if (headerView != null) {
            addView(headerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        moveTo(refreshing ? triggerDistance : 0);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows or hides the refreshing state without telling the listener.
     */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) {
            return;
        }
        if (refreshing) {
            startRefreshing(false);
        } else {
            this.refreshing = false;
            moveTo(0);
            if (pullHeader != null) {
                pullHeader.onReset(this);
            }
        }
    }

    /**
     * The content: the first child that is not the header.
     */
    public View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull() || canContentScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (!dragging && dy > touchSlop && !canContentScrollUp()) {
                    dragging = true;
                }
                if (dragging) {
                    float distance = (dy - touchSlop) * DRAG_RATE;
                    moveTo(Math.max(0, Math.min(distance, maxDistance)));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (offset >= triggerDistance) {
                        startRefreshing(true);
                    } else {
                        reset();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    reset();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canPull() {
        return isEnabled() && !refreshing && pullHeader != null;
    }

    private boolean canContentScrollUp() {
        View content = getContentView();
        return content != null && content.canScrollVertically(-1);
    }

    private void startRefreshing(boolean notify) {
        refreshing = true;
        moveTo(triggerDistance);
        if (pullHeader != null) {
            pullHeader.onRefreshing(this);
        }
        if (notify && onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void reset() {
        moveTo(0);
        if (pullHeader != null) {
            pullHeader.onReset(this);
        }
    }

    /**
     * Places the header and the content for a pull of the given distance in pixels.
     */
    private void moveTo(float distance) {
        offset = distance;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(refreshing && !keepHeaderWhenRefresh ? 0 : distance);
        }
        if (headerView != null) {
            int headerHeight = headerView.getHeight() > 0 ? headerView.getHeight() : triggerDistance;
            headerView.setTranslationY(distance - headerHeight);
            headerView.setVisibility(distance > 0 ? VISIBLE : INVISIBLE);
            if (pullHeader != null && !refreshing && distance > 0) {
                pullHeader.onPull(this, distance / triggerDistance);
            }
        }
    }
}
