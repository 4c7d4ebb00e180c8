package cn.sinata.xldutils.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * Width of the screen in pixels.
     */
    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
