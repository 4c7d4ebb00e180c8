/*
 * Turns an AppBarLayout's vertical offset into a collapse fraction and passes a two-way state plus
 * a 0–100 percentage to the subclass's onStateChanged on every offset change.
 */
package com.valrinor.framework.ui.utils;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int percentage);

    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // 折叠比例，超过一半视为折叠
        float fraction = Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange());
        // An offset of -150 over a scroll range of 200 gives fraction 0.75 and percentage 75.
        int percentage = (int) (fraction * 100);
        // Exactly half (0.5) still counts as EXPANDED.
        if (fraction > 0.5) {
            onStateChanged(appBarLayout, State.COLLAPSED, percentage);
        } else {
            onStateChanged(appBarLayout, State.EXPANDED, percentage);
        }
    }
}
