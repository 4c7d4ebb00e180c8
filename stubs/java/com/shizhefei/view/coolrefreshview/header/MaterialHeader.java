// Stand-in for the CoolRefreshView pull-to-refresh library (com.shizhefei.view.coolrefreshview), which no registry here serves.
package com.shizhefei.view.coolrefreshview.header;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.shizhefei.view.coolrefreshview.PullHeader;

/**
 * A round white badge with a spinning progress arc: the arc grows while the content is pulled
 * and spins while refreshing.
 */
public class MaterialHeader implements PullHeader {

    private final Context context;
    private CircularProgressDrawable progressDrawable;

    public MaterialHeader(Context context) {
        this.context = context;
    }

    @Override
    public View createHeaderView(CoolRefreshView refreshView) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (40 * density);
        int margin = (int) (12 * density);

        progressDrawable = new CircularProgressDrawable(context);
        progressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
        progressDrawable.setColorSchemeColors(Color.parseColor("#3F8CFF"));
        progressDrawable.setArrowEnabled(true);

        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(Color.WHITE);

        ImageView imageView = new ImageView(context);
        imageView.setBackground(badge);
        imageView.setImageDrawable(progressDrawable);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        FrameLayout container = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.topMargin = margin;
        params.bottomMargin = margin;
        container.addView(imageView, params);
        return container;
    }

    @Override
    public void onPull(CoolRefreshView refreshView, float progress) {
        if (progressDrawable == null) {
            return;
        }
        float fraction = Math.min(1f, progress);
        progressDrawable.setArrowEnabled(true);
        progressDrawable.setStartEndTrim(0f, 0.8f * fraction);
        progressDrawable.setArrowScale(fraction);
        progressDrawable.setProgressRotation(0.5f * fraction);
    }

    @Override
    public void onRefreshing(CoolRefreshView refreshView) {
        if (progressDrawable != null) {
            progressDrawable.setArrowEnabled(false);
            progressDrawable.start();
        }
    }

    @Override
    public void onReset(CoolRefreshView refreshView) {
        if (progressDrawable != null) {
            progressDrawable.stop();
            progressDrawable.setStartEndTrim(0f, 0f);
        }
    }
}
