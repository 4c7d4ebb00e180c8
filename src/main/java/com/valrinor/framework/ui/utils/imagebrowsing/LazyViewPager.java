package com.valrinor.framework.ui.utils.imagebrowsing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the image browser. It keeps only the pages next to the current one alive (the
 * least a ViewPager allows), so a long gallery loads its pictures as the user reaches them.
 * <p>
 * While the picture of the current page is zoomed in and can still be moved sideways, a
 * sideways drag moves the picture (the pager asks the page's canScrollHorizontally first); only
 * at its edge does the drag turn the page. Pinches with two fingers are never taken for page
 * swipes.
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
        setOffscreenPageLimit(1);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOffscreenPageLimit(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() > 1) {
            // A pinch belongs to the picture.
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // ViewPager can lose track of a pointer when a pinch ends; the event is dropped.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
