package com.valrinor.framework.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 指示器：a fixed row of tab views, one per page (dots under a banner, the tabs of a guide). The
 * tab of the current page is marked selected (so a selector background shows it) and the other
 * tabs are drawn half transparent.
 * <p>
 * The tab views come from an {@link IndicatorViewPager.IndicatorViewPagerAdapter}; an
 * {@link IndicatorViewPager} keeps the row and its ViewPager in step.
 */
public class FixedIndicatorView extends LinearLayout {

    /**
     * Told the position of a tapped tab.
     */
    public interface OnItemSelectListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    private static final float UNSELECTED_ALPHA = 0.5f;

    private IndicatorViewPager.IndicatorViewPagerAdapter adapter;
    private int currentItem = -1;
    private boolean itemClickable = true;
    private OnItemSelectListener onItemSelectListener;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
    }

    void setIndicatorAdapter(IndicatorViewPager.IndicatorViewPagerAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    /**
     * Whether tapping a tab selects its page.
     */
    void setItemClickable(boolean clickable) {
        this.itemClickable = clickable;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(clickable);
        }
    }

    /**
     * Builds one tab view per page again, reusing the existing views as convert views.
     */
    void rebuild() {
        int count = adapter == null ? 0 : adapter.getCount();
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View convert = i < old.length ? old[i] : null;
            View tab = adapter.getViewForTab(i, convert, this);
            if (tab.getParent() instanceof ViewGroup) {
                ((ViewGroup) tab.getParent()).removeView(tab);
            }
            final int position = i;
            tab.setOnClickListener(v -> {
                if (!itemClickable) {
                    return;
                }
                int pre = currentItem;
                setCurrentItem(position);
                if (onItemSelectListener != null) {
                    onItemSelectListener.onItemSelected(v, position, pre);
                }
            });
            tab.setClickable(itemClickable);
            addView(tab);
        }
        if (count == 0) {
            currentItem = -1;
        } else {
            int selected = currentItem < 0 ? 0 : Math.min(currentItem, count - 1);
            currentItem = -1;
            setCurrentItem(selected);
        }
    }

    public void setCurrentItem(int item) {
        if (item < 0 || item >= getChildCount()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == item);
            // Dimmed tabs mark the current one even when the tab views have no selector.
            tab.setAlpha(i == item ? 1f : UNSELECTED_ALPHA);
        }
        currentItem = item;
    }
}
