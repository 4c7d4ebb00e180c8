/*
 * Supplies pages and tab indicators for an IndicatorViewPager from a list of banner items. Each
 * page is a full-size ImageView that the subclass fills through setViewData, and clicks go to the
 * overridable itemOnClick hook. Tabs are plain indicator layouts that carry no item data.
 */
package com.valrinor.framework.abs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.valrinor.framework.R;
import com.valrinor.framework.view.indicator.IndicatorViewPager;

import java.util.List;

/**
 * 广告适配器
 */

public abstract class BannerAdapter<T> extends IndicatorViewPager.IndicatorViewPagerAdapter {

    private List<T>  bannerAdList;

    public BannerAdapter(List<T> ps) {
        this.bannerAdList = ps;
    }


    @Override
    public View getViewForTab(final int position, View convertView, ViewGroup container) {
        View view = convertView;
        if (view == null) {
            // Inflated only when no recycled view is given; no item data is bound to the tab.
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.tab_indicator, container, false);
        }
        return view;
    }

    @Override
    public View getViewForPage(final int position, View convertView, ViewGroup container) {
        View view = convertView;
        ImageView imageView = null;
        if (view == null) {
            imageView = new ImageView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            view = imageView;
        } else {
            // A recycled view is assumed to be an ImageView built by this method.
            imageView = (ImageView) view;
        }

        setViewData(imageView, bannerAdList.get(position));
        // The listener is set on every call, so a reused view reports the position it now shows.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemOnClick(v, position);
            }
        });

        return view;
    }

    /**
     * Does nothing by default; subclasses override it to react to banner clicks.
     */
    public void itemOnClick(View v, int position) {
    }

    @Override
    public int getCount() {
        return bannerAdList.size();
    }

    @Override
    public int getItemPosition(Object object) {// 数据变化时让所有页面重新创建
        return PagerAdapter.POSITION_NONE;
    }

    public abstract void setViewData(ImageView imageView, T t);

}
