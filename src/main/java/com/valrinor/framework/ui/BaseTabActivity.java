/*
 * Builds a tabbed screen from a toolbar, a ViewPager and a TabLayout. onCreate sets the content
 * view, binds the views, sets up the toolbar with a back button that calls closeActivity, and
 * shows the title in a separate text view. It then runs the subclass's initialize before reading
 * the tab names and fragments into a TabAdapter. By default the TabLayout is linked to the pager
 * directly. In custom mode it builds tabs from getTabItemView, keeps tab and page selection in
 * step in both directions, and reports selection changes to selectTab.
 */
package com.valrinor.framework.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.valrinor.framework.R;
import com.valrinor.framework.abs.adapter.TabAdapter;
import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.abs.entity.Tag;

import java.util.List;

public abstract class BaseTabActivity<PRESENTER extends BaseContract.BasePresenter> extends AbsActivity<PRESENTER> {
    protected Toolbar actionBar;
    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected View topLine;
    protected TextView titleView;
    protected List<? extends AbsV4Fragment> fragmentList;
    protected List<? extends Tag> tabNames;
    /**
     * Read in onCreate after initialize returns, so a subclass must set it by then to get custom
     * tabs.
     */
    protected boolean isCustomTab = false;
    public FrameLayout flToolbar;
    protected AppBarLayout appBarLayout;

    protected int getLayoutId() {
        return R.layout.activity_tab_base;
    }


    /**
     * Returns the inherited savedInstanceState field.
     */
    @Override
    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        actionBar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.title);
        tabLayout = findViewById(R.id.tabs);
        flToolbar = findViewById(R.id.fl_toolbar);
        viewPager = findViewById(R.id.view_pager);
        topLine = findViewById(R.id.top_line);
        setSupportActionBar(actionBar);
        // Hides the toolbar's own title so only titleView shows the text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        actionBar.setTitle("");
        actionBar.setNavigationIcon(R.mipmap.toolbar_back);
        actionBar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        titleView.setText(getTitle());
        appBarLayout = findViewById(R.id.appbar_layout);
        // Runs after every view is bound and before getTabNames and getFragmentList, so a subclass
        // can use the views and set isCustomTab here.
        initialize();
        tabNames = getTabNames();
        fragmentList = getFragmentList();
        // fragmentManager comes from the base activity; the names and fragments go to the adapter
        // together.
        TabAdapter adapter = new TabAdapter(fragmentManager, fragmentList, tabNames);
        viewPager.setAdapter(adapter);
        if (!isCustomTab) {
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabsFromPagerAdapter(adapter);
        } else {
            addCustomTab();
            // Gives the first tab its selected look, since the listener below is added after that
            // tab already exists.
            selectTab(tabLayout.getTabAt(0), true);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Moves the pager to the tapped tab. setCurrentItem on the page already shown
                    // returns without firing onPageSelected, so the two listeners do not loop.
                    viewPager.setCurrentItem(tab.getPosition());
                    selectTab(tab, true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Reports the tab being left with false so the subclass can restore its
                    // unselected look.
                    selectTab(tab, false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    selectTab(tab, true);
                }
            });
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // 同步tab选中状态
                    tabLayout.getTabAt(position).select();
                    // Moves the indicator to the page with no offset; the true argument also
                    // updates which tab text shows as selected.
                    tabLayout.setScrollPosition(position, 0f, true);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Hook called with true for the tab that became selected and false for the one left; empty by
     * default.
     */
    protected void selectTab(TabLayout.Tab tab, boolean b) {

    }

    protected abstract List<? extends Tag> getTabNames();

    protected abstract List<? extends AbsV4Fragment> getFragmentList();

    protected abstract void initialize();

    /**
     * Called once for each tag, in list order, to build a custom tab view.
     */
    protected abstract View getTabItemView(Tag tab);


    protected void addCustomTab() {
        for (Tag n : tabNames) {
            // Tabs are added in tabNames order, so tab index i matches pager page i; each tab's
            // tag holds the entry's id.
            tabLayout.addTab(tabLayout.newTab().setCustomView(getTabItemView(n)).setTag(n.getId()));
        }
    }
}
