// Stand-in for XUI's DensityUtils (com.xuexiang.xui.utils), which no registry here serves.
package com.xuexiang.xui.utils;

import android.content.res.Resources;

/** Unit conversion on the device's display metrics. */
public final class DensityUtils {

    private DensityUtils() {
    }

    /** dp to whole pixels, rounded. */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
