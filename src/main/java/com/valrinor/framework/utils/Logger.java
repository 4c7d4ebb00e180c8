package com.valrinor.framework.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class Logger {

    private Logger() {
    }

    /**
     * Logs at error level. A null tag or message is logged as "null", since android.util.Log
     * rejects a null message.
     */
    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }
}
