package com.valrinor.framework.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.valrinor.framework.ZhtLibrary;

/**
 * 全局 Toast：uses ZhtLibrary's application context and may be called from any thread (the toast
 * is shown on the main thread). A new toast replaces the one still showing.
 */
public class ToastUtils {

    private static Toast toast;
    private static Handler mainHandler;

    private ToastUtils() {
    }

    /**
     * Shows msg briefly. A null or empty message shows nothing.
     */
    public static void show(final CharSequence msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(msg);
        } else {
            synchronized (ToastUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(msg);
                }
            });
        }
    }

    /**
     * Shows the string resource resId briefly.
     */
    public static void show(@StringRes int resId) {
        Context context = ZhtLibrary.getContext();
        if (context == null) {
            return;
        }
        show(context.getString(resId));
    }

    private static void showNow(CharSequence msg) {
        Context context = ZhtLibrary.getContext();
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
