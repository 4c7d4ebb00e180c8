/*
 * Keeps the app bar from briefly popping out when a list nested under it is pulled down. The
 * two-argument constructor puts its own OverScroller into the field mScroller, found by reflection
 * two superclasses above the runtime class. onNestedPreScroll can then stop the fling of that
 * shared scroller as soon as a new nested pre-scroll comes in. It also ends a non-touch nested
 * scroll once the bar's top and bottom offset is zero.
 */
package com.valrinor.framework.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

/**
 * desc: AppBarLayout嵌套RecyclerView下拉弹出一闪而过解决方案
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    private OverScroller mScroller;


    /**
     * Leaves mScroller null, so onNestedPreScroll skips the abort step.
     */
    public AppBarLayoutBehavior() {
    }

    public AppBarLayoutBehavior(Context context, AttributeSet attr) {
        super(context, attr);
        getParentScroller(context);
    }

    // Replaces the parent behavior's private scroller so its fling can be aborted here
    private void getParentScroller(Context context) {
        // Keeps a scroller that is already installed from being replaced.
        if (mScroller != null) {
            return;
        }
        mScroller = new OverScroller(context);

        try {
            // If the lookup or the set fails, the exception is ignored and mScroller stays a
            // scroller that only this class uses.
            Field parentField = getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            parentField.setAccessible(true);
            parentField.set(this, mScroller);
        } catch (Exception ignored) {
        }


    }


    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // computeScrollOffset returns true while a fling is still running, so only an active fling
        // is aborted.
        if (mScroller != null && mScroller.computeScrollOffset()) {
            mScroller.abortAnimation();
        }

        // TYPE_NON_TOUCH marks a fling-driven nested scroll. At offset 0 the target's nested
        // scroll is stopped so that fling stops scrolling the bar.
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target,type);
        }

        // Runs after the aborts, so the parent still fills consumed for this event.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {

        int action = ev.getActionMasked();

        return super.onTouchEvent(parent, child, ev);
    }


}
