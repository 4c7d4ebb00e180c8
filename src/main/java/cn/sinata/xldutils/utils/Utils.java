package cn.sinata.xldutils.utils;

import android.util.Log;

import cn.sinata.xldutils.xldUtils;

public class Utils {
    private static final String TAG = "xldUtils";

    /**
     * Logs an error: its text always, its stack trace too when xldUtils.DEBUG is on.
     */
    public static void systemErr(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        if (xldUtils.DEBUG) {
            Log.e(TAG, String.valueOf(throwable), throwable);
        } else {
            Log.e(TAG, String.valueOf(throwable));
        }
    }
}
