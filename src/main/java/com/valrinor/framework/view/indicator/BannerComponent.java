package com.valrinor.framework.view.indicator;

import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图：an {@link IndicatorViewPager} that turns to the next page by itself every few seconds
 * while auto play is on, wrapping from the last page back to the first. The turning pauses while
 * the user drags the pager and resumes after.
 * <p>
 * Start it in onResume and stop it in onPause, so a hidden screen does not keep turning pages.
 */
public class BannerComponent extends IndicatorViewPager {

    private static final long DEFAULT_INTERVAL = 3000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoPlaying;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (!autoPlaying) {
                return;
            }
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int next = (viewPager.getCurrentItem() + 1) % count;
                // Wrapping back to the first page jumps instead of sliding across every page.
                viewPager.setCurrentItem(next, next != 0);
            }
            schedule();
        }
    };

    public BannerComponent(FixedIndicatorView indicatorView, ViewPager viewPager, boolean indicatorClickable) {
        super(indicatorView, viewPager, indicatorClickable);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(nextPage);
                } else if (state == ViewPager.SCROLL_STATE_IDLE && autoPlaying) {
                    // The full interval starts again after the user let go.
                    schedule();
                }
            }
        });
    }

    @Override
    public void setAdapter(IndicatorViewPagerAdapter adapter) {
        super.setAdapter(adapter);
        if (autoPlaying) {
            schedule();
        }
    }

    /**
     * Turns pages every few seconds until stopAutoPlay(). Calling it again restarts the wait.
     */
    public void startAutoPlay() {
        autoPlaying = true;
        schedule();
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        handler.removeCallbacks(nextPage);
    }

    private void schedule() {
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, DEFAULT_INTERVAL);
    }
}
