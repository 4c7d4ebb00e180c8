/*
 * Serves the pages and tab views of an IndicatorViewPager, with one page per Integer entry in
 * urlList. Each page is a full-size ImageView loaded through GlideUtils. A caller passes a new
 * list to notifyDataSetChanged(List), which replaces the contents and refreshes the pager.
 */
package com.garbenor.myoffice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.garbenor.myoffice.R;
import com.valrinor.framework.utils.glid.GlideUtils;
import com.valrinor.framework.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

public class GuideAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
    /**
     * This is the adapter's own list. Refreshing clears it and copies the caller's entries in, so
     * later edits to the caller's list show only after the next call.
     */
    private List<Integer> urlList = new ArrayList<>();
    private final LayoutInflater inflate;

    private Context context;

    public GuideAdapter(Context context) {
        this.context = context;
        inflate = LayoutInflater.from(context);
    }

    public void notifyDataSetChanged(List<Integer> urlList) {
        this.urlList.clear();
        this.urlList.addAll(urlList);
        super.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return urlList == null ? 0 : urlList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        View view = convertView;
        if (view == null) {
            // Inflated without attaching, so the indicator adds it itself. Position is ignored, so
            // every tab shows the same layout.
            view = inflate.inflate(R.layout.tab_guide, container, false);
        }
        return view;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        // A new ImageView is built on each call, and convertView is not reused.
        ImageView image = new ImageView(container.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        GlideUtils.loadImage(context, urlList.get(position), image);
        return image;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on refresh, so old images
        // don't stay on screen after the list changes.
        return PagerAdapter.POSITION_NONE;
    }

}
