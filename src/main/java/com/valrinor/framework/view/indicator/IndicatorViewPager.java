package com.valrinor.framework.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Ties a {@link FixedIndicatorView} to a ViewPager: both get their views from one
 * {@link IndicatorViewPagerAdapter}, a page change selects its tab, and (when the indicator is
 * clickable) a tapped tab shows its page.
 */
public class IndicatorViewPager {

    protected final FixedIndicatorView indicatorView;
    protected final ViewPager viewPager;
    protected IndicatorViewPagerAdapter adapter;

    /**
     * @param indicatorView      the tab row; may be null for a pager without tabs
     * @param viewPager          the pager
     * @param indicatorClickable whether tapping a tab switches to its page
     */
    public IndicatorViewPager(FixedIndicatorView indicatorView, ViewPager viewPager, boolean indicatorClickable) {
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (IndicatorViewPager.this.indicatorView != null) {
                    IndicatorViewPager.this.indicatorView.setCurrentItem(position);
                }
            }
        });
        if (indicatorView != null) {
            indicatorView.setItemClickable(indicatorClickable);
            indicatorView.setOnItemSelectListener((selectItemView, select, preSelect) ->
                    IndicatorViewPager.this.viewPager.setCurrentItem(select, true));
        }
    }

    public void setAdapter(IndicatorViewPagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.detach(this);
        }
        this.adapter = adapter;
        if (adapter == null) {
            viewPager.setAdapter(null);
            if (indicatorView != null) {
                indicatorView.setIndicatorAdapter(null);
            }
            return;
        }
        adapter.attach(this);
        viewPager.setAdapter(adapter.getPagerAdapter());
        if (indicatorView != null) {
            indicatorView.setIndicatorAdapter(adapter);
            indicatorView.setCurrentItem(viewPager.getCurrentItem());
        }
    }

    /**
     * Rebuilds pages and tabs after the adapter's data changed.
     */
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by the adapter after its data changed.
     */
    protected void onDataSetChanged() {
        if (indicatorView != null) {
            indicatorView.rebuild();
            indicatorView.setCurrentItem(viewPager.getCurrentItem());
        }
    }

    /**
     * Supplies the views of the pages and of their tabs. Views handed back as convertView are
     * earlier views of the same kind that left the screen and may be filled again.
     */
    public static abstract class IndicatorViewPagerAdapter {

        private final List<IndicatorViewPager> owners = new ArrayList<>();
        /**
         * Page views taken off the pager, kept for reuse as convert views.
         */
        private final List<View> recycledPages = new ArrayList<>();

        private final PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return IndicatorViewPagerAdapter.this.getCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View convertView = recycledPages.isEmpty() ? null : recycledPages.remove(recycledPages.size() - 1);
                View page = getViewForPage(position, convertView, container);
                if (page.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                View page = (View) object;
                container.removeView(page);
                recycledPages.add(page);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return IndicatorViewPagerAdapter.this.getItemPosition(object);
            }
        };

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);

        /**
         * See {@link PagerAdapter#getItemPosition(Object)}: POSITION_NONE makes the pager build a
         * page again after a data change.
         */
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        /**
         * Rebuilds the pager's pages and the indicator's tabs from the current data.
         */
        public void notifyDataSetChanged() {
            pagerAdapter.notifyDataSetChanged();
            for (IndicatorViewPager owner : new ArrayList<>(owners)) {
                owner.onDataSetChanged();
            }
        }

        PagerAdapter getPagerAdapter() {
            return pagerAdapter;
        }

        void attach(IndicatorViewPager owner) {
            if (!owners.contains(owner)) {
                owners.add(owner);
            }
        }

        void detach(IndicatorViewPager owner) {
            owners.remove(owner);
        }
    }
}
