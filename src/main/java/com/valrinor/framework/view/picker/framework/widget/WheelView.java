package com.valrinor.framework.view.picker.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：a vertical wheel of text items. The item in the middle is the selected one; it is
 * drawn larger and in the focus colour, the ones around it smaller and in the normal colour.
 * Drag or fling to turn the wheel; it always comes to rest on an item. Tapping an item above or
 * below the middle turns the wheel to it.
 * <p>
 * setOffset(n) shows n items above and below the middle one, so a wheel with wrap_content height
 * is (2n + 1) item heights tall. With the cycle on (setCycleDisable(false)) the wheel wraps from
 * the last item to the first.
 * <p>
 * The {@link OnWheelListener} hears each change of the middle item while the wheel turns
 * (selected = false) and the item it stops on (selected = true).
 */
public class WheelView extends View {

    /**
     * Hears the middle item. selected is false while the wheel still turns and true once it has
     * stopped on the item.
     */
    public interface OnWheelListener {
        void onSelected(boolean selected, int index, String item);
    }

    /**
     * The two lines above and below the middle item.
     */
    public static class LineConfig {
        private boolean visible = true;
        private int color = 0xFFDDDDDD;
        /**
         * In dp.
         */
        private float thickness = 1f;

        public LineConfig() {
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = 1;
    private static final int STATE_FLINGING = 2;
    private static final int STATE_SETTLING = 3;
    private static final int SETTLE_DURATION = 250;

    private final List<String> items = new ArrayList<>();
    private int selectedIndex;
    private int offset = 1;
    private int itemHeight;
    private float focusTextSize;
    private float normalTextSize;
    private int normalColor = 0xFF999999;
    private int focusColor = 0xFF333333;
    private LineConfig lineConfig = new LineConfig();
    private boolean cycleDisable = true;
    private OnWheelListener onWheelListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;

    /**
     * Distance the wheel has turned, in px: item i sits in the middle at scrollPosition
     * i * itemHeight.
     */
    private int scrollPosition;
    private int state = STATE_IDLE;
    private float downY;
    private float lastY;
    private boolean moved;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        itemHeight = dp(40);
        focusTextSize = sp(16);
        normalTextSize = sp(14);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStyle(Paint.Style.FILL);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    // ---- settings ----

    /**
     * Text sizes in sp: of the middle item and of the others.
     */
    public void setTextSize(int focusSize, int normalSize) {
        focusTextSize = sp(focusSize);
        normalTextSize = sp(normalSize);
        requestLayout();
        invalidate();
    }

    /**
     * Text colours: of the items around the middle and of the middle one.
     */
    public void setTextColor(int normalColor, int focusColor) {
        this.normalColor = normalColor;
        this.focusColor = focusColor;
        invalidate();
    }

    /**
     * How many items show above and below the middle one (at least 1).
     */
    public void setOffset(int offset) {
        this.offset = Math.max(1, offset);
        requestLayout();
        invalidate();
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Height of one item, in dp.
     */
    public void setItemHeight(int itemHeightDp) {
        this.itemHeight = Math.max(1, dp(itemHeightDp));
        scroller.forceFinished(true);
        state = STATE_IDLE;
        scrollPosition = selectedIndex * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setLineConfig(LineConfig lineConfig) {
        this.lineConfig = lineConfig == null ? new LineConfig() : lineConfig;
        invalidate();
    }

    public LineConfig getLineConfig() {
        return lineConfig;
    }

    /**
     * true: the wheel stops at the first and last item; false: it wraps around.
     */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
        invalidate();
    }

    public boolean isCycleDisable() {
        return cycleDisable;
    }

    /**
     * Shows the items with the given one in the middle. An index out of range is moved to the
     * nearest item, and then the listener is told the item actually selected, so its owner's
     * index stays valid.
     */
    public void setItems(List<String> newItems, int index) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        scroller.forceFinished(true);
        state = STATE_IDLE;
        int clamped = items.isEmpty() ? 0 : Math.max(0, Math.min(items.size() - 1, index));
        selectedIndex = clamped;
        scrollPosition = clamped * itemHeight;
        requestLayout();
        invalidate();
        if (clamped != index && !items.isEmpty()) {
            notifyListener(true);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    // ---- measuring and drawing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(Math.max(focusTextSize, normalTextSize));
        float widest = 0;
        for (String item : items) {
            widest = Math.max(widest, textPaint.measureText(item == null ? "" : item));
        }
        int wantedWidth = (int) Math.ceil(widest) + dp(16) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = itemHeight * (offset * 2 + 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = items.size();
        float centerY = centerY();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;

        if (count > 0) {
            int middle = Math.round(scrollPosition / (float) itemHeight);
            int reach = offset + 1;
            for (int i = middle - reach; i <= middle + reach; i++) {
                int index = i;
                if (cycleDisable) {
                    if (index < 0 || index >= count) {
                        continue;
                    }
                } else {
                    index = Math.floorMod(index, count);
                }
                String text = items.get(index);
                if (text == null) {
                    continue;
                }
                float itemCenter = centerY + (i * itemHeight - scrollPosition);
                // 0 in the middle, 1 one item away and more further out.
                float distance = Math.abs(itemCenter - centerY) / itemHeight;
                float focus = Math.max(0f, 1f - distance);
                textPaint.setTextSize(normalTextSize + (focusTextSize - normalTextSize) * focus);
                int color = blend(normalColor, focusColor, focus);
                // Items fade out towards the edges of the wheel.
                float fade = Math.max(0f, Math.min(1f, 1f - (distance - offset)));
                textPaint.setColor(withAlpha(color, fade));
                Paint.FontMetrics metrics = textPaint.getFontMetrics();
                float baseline = itemCenter - (metrics.ascent + metrics.descent) / 2f;
                canvas.drawText(text, centerX, baseline, textPaint);
            }
        }

        if (lineConfig.visible) {
            linePaint.setColor(lineConfig.color);
            float thickness = Math.max(1, dp(lineConfig.thickness));
            float top = centerY - itemHeight / 2f;
            float bottom = centerY + itemHeight / 2f;
            canvas.drawRect(getPaddingLeft(), top - thickness / 2f, getWidth() - getPaddingRight(),
                    top + thickness / 2f, linePaint);
            canvas.drawRect(getPaddingLeft(), bottom - thickness / 2f, getWidth() - getPaddingRight(),
                    bottom + thickness / 2f, linePaint);
        }
    }

    private static int blend(int from, int to, float fraction) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }

    private static int withAlpha(int color, float factor) {
        return (color & 0x00FFFFFF) | ((int) (Color.alpha(color) * factor) << 24);
    }

    // ---- turning ----

    private int minScroll() {
        return cycleDisable ? 0 : Integer.MIN_VALUE / 4;
    }

    private int maxScroll() {
        return cycleDisable ? Math.max(0, (items.size() - 1) * itemHeight) : Integer.MAX_VALUE / 4;
    }

    /**
     * The item now in the middle.
     */
    private int indexAt(int position) {
        int count = items.size();
        if (count == 0) {
            return 0;
        }
        int raw = Math.round(position / (float) itemHeight);
        return cycleDisable ? Math.max(0, Math.min(count - 1, raw)) : Math.floorMod(raw, count);
    }

    private void setScrollPosition(int position) {
        scrollPosition = Math.max(minScroll(), Math.min(maxScroll(), position));
        int index = indexAt(scrollPosition);
        if (index != selectedIndex) {
            selectedIndex = index;
            notifyListener(false);
        }
        invalidate();
    }

    private void notifyListener(boolean selected) {
        if (onWheelListener != null && !items.isEmpty()) {
            onWheelListener.onSelected(selected, selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                state = STATE_DRAGGING;
                downY = lastY = event.getY();
                moved = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!moved && Math.abs(y - downY) > touchSlop) {
                    moved = true;
                }
                if (moved) {
                    setScrollPosition(scrollPosition + Math.round(lastY - y));
                    lastY = y;
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityY = velocityTracker.getYVelocity();
                if (!moved) {
                    // A tap: turn to the tapped item (or stay on the middle one).
                    int steps = Math.round((event.getY() - centerY()) / itemHeight);
                    settleTo(nearestPosition(scrollPosition) + steps * itemHeight);
                    performClick();
                } else if (Math.abs(velocityY) > minFlingVelocity) {
                    state = STATE_FLINGING;
                    scroller.fling(0, scrollPosition, 0, Math.round(-velocityY), 0, 0, minScroll(), maxScroll());
                    ViewCompat.postInvalidateOnAnimation(this);
                } else {
                    settleTo(nearestPosition(scrollPosition));
                }
                recycleTracker();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                settleTo(nearestPosition(scrollPosition));
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private int nearestPosition(int position) {
        return Math.round(position / (float) itemHeight) * itemHeight;
    }

    /**
     * Turns smoothly to the item at the given scroll position, then reports it as selected.
     */
    private void settleTo(int target) {
        target = Math.max(minScroll(), Math.min(maxScroll(), target));
        if (target == scrollPosition) {
            finishTurning();
            return;
        }
        state = STATE_SETTLING;
        scroller.startScroll(0, scrollPosition, 0, target - scrollPosition, SETTLE_DURATION);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    private void finishTurning() {
        state = STATE_IDLE;
        if (!cycleDisable && !items.isEmpty()) {
            // Bring a wrapped wheel back into the first round, at the same item.
            scrollPosition = indexAt(scrollPosition) * itemHeight;
        }
        setScrollPosition(scrollPosition);
        notifyListener(true);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            setScrollPosition(scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
            return;
        }
        if (state == STATE_FLINGING) {
            settleTo(nearestPosition(scrollPosition));
        } else if (state == STATE_SETTLING) {
            finishTurning();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        scroller.forceFinished(true);
        state = STATE_IDLE;
        recycleTracker();
        super.onDetachedFromWindow();
    }
}
