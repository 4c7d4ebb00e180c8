package com.valrinor.framework.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp/px 换算工具。A null context falls back to the system resources.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    private static DisplayMetrics metrics(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics();
    }

    /**
     * dp → px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * metrics(context).density + 0.5f);
    }

    /**
     * px → dp, rounded to the nearest dp.
     */
    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / metrics(context).density + 0.5f);
    }

    /**
     * Same as {@link #px2dip(Context, float)}.
     */
    public static int px2dp(Context context, float pxValue) {
        return px2dip(context, pxValue);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * 状态栏高度(px): the system's status_bar_height dimension, or 24dp when it cannot be found.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int height = resources.getDimensionPixelSize(resourceId);
            if (height > 0) {
                return height;
            }
        }
        return dip2px(context, 24f);
    }
}
