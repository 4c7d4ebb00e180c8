/*
 * Overrides onTouchEvent to shift a copy of each event by how far the nested parent has moved this
 * view. Each vertical move is then split into three steps: a pre-scroll offered to the parent, the
 * WebView's own scroll through super.onTouchEvent, and a report of the scrolled and leftover
 * distance back to the parent. The fields lastY, dragging, nestedOffsetY and the velocity tracker
 * carry state from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, where endGesture resets it. Every
 * NestedScrollingChild3 call is passed to one NestedScrollingChildHelper, which holds the link to
 * the parent.
 */
package com.valrinor.framework.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * A WebView that takes part in nested scrolling, so it can sit in a CoordinatorLayout (under a
 * collapsing AppBarLayout) or in a NestedScrollView.
 * <p>
 * On a vertical drag the nested parent is offered the distance first (an app bar collapses),
 * then the page scrolls, and what the page cannot scroll goes back to the parent (the app bar
 * expands again at the top of the page). Flings are reported the same way.
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild3 {

    /**
     * Tracks the nested-scroll parent per scroll type; it is assigned in this class's constructor,
     * so it is still null while the WebView superclass constructor runs.
     */
    private final NestedScrollingChildHelper childHelper;
    /**
     * Filled by dispatchNestedPreScroll with the distance the parent took; index 1 is the vertical
     * part.
     */
    private final int[] scrollConsumed = new int[2];
    /**
     * Receives how far this view moved in the window during a dispatch; index 1 is zeroed before
     * each dispatch so a call that returns false leaves no stale shift behind.
     */
    private final int[] scrollOffset = new int[2];
    /**
     * A move must exceed this many pixels before the gesture counts as a drag.
     */
    private final int touchSlop;
    /**
     * Flings at or below this speed, in pixels per second, are not reported.
     */
    private final int minFlingVelocity;
    /**
     * Upper bound passed to computeCurrentVelocity.
     */
    private final int maxFlingVelocity;

    /**
     * Obtained on the first event of a gesture and recycled in endGesture.
     */
    private VelocityTracker velocityTracker;
    /**
     * Raw y of the previous event, corrected by any shift of this view so the next dy measures
     * finger travel only.
     */
    private int lastY;
    /**
     * How far this view itself has been moved by its parent during the current gesture; events
     * are shifted by it so the page sees a steady finger.
     */
    private int nestedOffsetY;
    /**
     * Set once a move exceeds touchSlop; only then can ACTION_UP report a fling.
     */
    private boolean dragging;

    public NestedScrollWebView(@NonNull Context context) {
        this(context, null);
    }

    public NestedScrollWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedScrollWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        childHelper = new NestedScrollingChildHelper(this);
        // Runs again now that the helper exists, because a call made during the superclass
        // constructor found it null.
        setNestedScrollingEnabled(true);
        // Slop and fling thresholds are scaled for the screen density.
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The shifted copy feeds the WebView and the velocity tracker while the caller's event
        // stays untouched.
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        // Makes coordinates relative to where the view was at ACTION_DOWN, so the parent moving
        // the view does not look like finger motion.
        event.offsetLocation(0, nestedOffsetY);
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Raw, unshifted y; dy and lastY are kept in this frame and corrected with scrollOffset
        // instead.
        int y = (int) ev.getY();
        boolean handled;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                dragging = false;
                velocityTracker.clear();
                velocityTracker.addMovement(event);
                // The result is not checked; without a parent the dispatch calls below just return
                // false.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                handled = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE: {
                velocityTracker.addMovement(event);
                // Positive when the finger moves up: lastY 500 and y 470 give dy 30.
                int dy = lastY - y;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                scrollOffset[1] = 0;
                // Example: if the parent takes 20 of dy 30 and moves this view up 20,
                // scrollConsumed[1] is 20, scrollOffset[1] is -20 and 10 is left for the page.
                if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset, ViewCompat.TYPE_TOUCH)) {
                    dy -= scrollConsumed[1];
                    event.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                // Measured from the view's new position, so the view's own movement is not counted
                // as finger travel on the next move.
                lastY = y - scrollOffset[1];
                // The WebView scrolls inside super.onTouchEvent; the change in scrollY is the part
                // of dy the page used.
                int oldScrollY = getScrollY();
                handled = super.onTouchEvent(event);
                int scrolledY = getScrollY() - oldScrollY;
                // At the page top a downward drag of dy -30 with scrolledY 0 leaves -30 for the
                // parent, which lets an app bar expand.
                int unconsumedY = dy - scrolledY;
                scrollOffset[1] = 0;
                if (dispatchNestedScroll(0, scrolledY, 0, unconsumedY, scrollOffset)) {
                    event.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                    lastY -= scrollOffset[1];
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                velocityTracker.addMovement(event);
                // Pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                // Negated so a positive value means content scrolling down, the same sign as dy.
                float velocityY = -velocityTracker.getYVelocity();
                // The parent first gets a pre-fling; only if it declines is the fling reported
                // together with whether the page can still scroll in that direction.
                if (dragging && Math.abs(velocityY) > minFlingVelocity
                        && !dispatchNestedPreFling(0, velocityY)) {
                    boolean canScroll = velocityY > 0 ? canScrollVertically(1) : canScrollVertically(-1);
                    dispatchNestedFling(0, velocityY, canScroll);
                }
                // The WebView still receives UP so it finishes its own gesture.
                handled = super.onTouchEvent(event);
                endGesture();
                break;
            }
            // A cancelled gesture gets no fling but is ended the same way.
            case MotionEvent.ACTION_CANCEL:
                handled = super.onTouchEvent(event);
                endGesture();
                break;
            // Other actions, such as extra pointers, reach the WebView shifted but cause no nested
            // dispatch.
            default:
                handled = super.onTouchEvent(event);
                break;
        }
        // Only the copy is recycled; ev belongs to the caller.
        event.recycle();
        return handled;
    }

    /**
     * Called on both UP and CANCEL, so the touch-type nested scroll is closed and the tracker
     * freed whichever way the gesture ends.
     */
    private void endGesture() {
        dragging = false;
        stopNestedScroll(ViewCompat.TYPE_TOUCH);
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    // ---- NestedScrollingChild3, all handed to the helper ----

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // WebView's constructor may call this before the helper exists.
        if (childHelper != null) {
            childHelper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        // Reports false while the helper does not exist yet.
        return childHelper != null && childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return childHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public void stopNestedScroll(int type) {
        childHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return childHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        @Nullable int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        @Nullable int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow, type);
    }

    /**
     * The NestedScrollingChild3 form, where the helper adds the distance the parent took into
     * consumed.
     */
    @Override
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                     @Nullable int[] offsetInWindow, int type, @NonNull int[] consumed) {
        childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow, type, consumed);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow,
                                           int type) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Lets the helper end any nested scroll still open before the view leaves the window.
        childHelper.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }
}
