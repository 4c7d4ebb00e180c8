package com.valrinor.framework.abs.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valrinor.framework.abs.entity.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments for a ViewPager with a TabLayout. Fragments and tags are paired by position:
 * the page title of page i is the name of tags[i].
 * <p>
 * Built with the legacy behaviour, so the pages still receive setUserVisibleHint, which the
 * framework's lazy-loading fragments rely on.
 */
@SuppressWarnings("deprecation")
public class TabAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;
    private final List<? extends Tag> tags;

    public TabAdapter(@NonNull FragmentManager fm, @Nullable List<? extends Fragment> fragments,
                      @Nullable List<? extends Tag> tags) {
        super(fm);
        // Null lists are taken as empty, so the pager simply shows nothing.
        this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        this.tags = tags == null ? new ArrayList<Tag>() : tags;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The tag's name, or null when there are fewer tags than fragments.
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position < 0 || position >= tags.size() || tags.get(position) == null) {
            return null;
        }
        return tags.get(position).getName();
    }

}
