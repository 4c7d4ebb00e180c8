/*
 * Loads images into ImageViews through Glide after canLoad has checked the target: it unwraps the
 * context to its Activity and refuses when that activity is finishing or destroyed. URL loaders
 * share the options from defaultOptions and add a transformation on top, while the resource loader
 * uses Glide's defaults. The round-corner loaders crop first and round second, so the corners land
 * on the cropped image's edges.
 */
package com.valrinor.framework.utils.glid;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valrinor.framework.R;
import com.valrinor.framework.utils.DensityUtil;

/**
 * Glide 图片加载封装。Every call returns without loading when the context or view is missing or
 * the context's activity is finishing/destroyed (Glide rejects a destroyed activity). Network
 * images show default_place_holder while loading and default_img_failed on error.
 */
public class GlideUtils {

    private GlideUtils() {
    }

    /**
     * Builds new RequestOptions on each call, so a transform that one caller adds changes only
     * that request. DiskCacheStrategy.ALL keeps both the downloaded data and the transformed
     * result on disk.
     */
    private static RequestOptions defaultOptions() {
        return new RequestOptions()
                .placeholder(R.mipmap.default_place_holder)
                .error(R.mipmap.default_img_failed)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * 加载网络或本地路径图片，不做变换
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(defaultOptions())
                .into(imageView);
    }

    /**
     * 加载资源图片
     */
    public static void loadImage(Context context, @DrawableRes int resId, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // No options are applied, so a resource load gets no placeholder or error image.
        Glide.with(context)
                .load(resId)
                .into(imageView);
    }

    /**
     * 圆角图片：center-cropped, all four corners rounded by radius dp.
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // radius is in dp. The pixel value is kept at 1 or more because Glide's RoundedCorners
        // rejects a radius of 0, so 0 dp draws a nearly square image.
        int radiusPx = Math.max(1, DensityUtil.dip2px(context, radius));
        Glide.with(context)
                .load(url)
                .apply(defaultOptions().transform(new CenterCrop(), new RoundedCorners(radiusPx)))
                .into(imageView);
    }

    /**
     * 圆形图片：center-cropped to a circle.
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(defaultOptions().transform(new CircleCrop()))
                .into(imageView);
    }

    /**
     * 指定位置的圆角图片：center-cropped, only the corners of cornerType rounded by radius pixels.
     */
    public static void loadCustRoundCircleImage(Context context, String url, ImageView imageView,
                                                RoundedCornersTransformation.CornerType cornerType, int radius) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // Unlike loadRoundImage, radius reaches the transformation unchanged, as pixels. A radius
        // of 0 or less leaves the corners square.
        Glide.with(context)
                .load(url)
                .apply(defaultOptions().transform(new CenterCrop(),
                        new RoundedCornersTransformation(radius, cornerType)))
                .into(imageView);
    }

    /**
     * A context that wraps no Activity, such as the application context, passes as long as the
     * view is set.
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        Activity activity = findActivity(context);
        return activity == null || !(activity.isFinishing() || activity.isDestroyed());
    }

    /**
     * Follows getBaseContext along the ContextWrapper chain until it meets an Activity. A context
     * that is not a wrapper, or a chain that ends without an Activity, gives null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
