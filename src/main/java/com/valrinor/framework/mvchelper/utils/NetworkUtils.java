package com.valrinor.framework.mvchelper.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * 是否有可用的网络连接。
     * <p>
     * When the state cannot be read (no context, no connectivity service, no permission) this
     * answers true, so the request is made and fails on its own if there is no network.
     */
    public static boolean hasNetwork(Context context) {
        if (context == null) {
            return true;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return true;
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            return true;
        }
    }
}
