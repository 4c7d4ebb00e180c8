/*
 * Reads and writes app settings in one private SharedPreferences file opened through ZhtLibrary's
 * global Context on every call. ZhtLibrary must therefore have its context before any method here
 * runs. The three notification switches read as on until a boolean is stored under their key.
 */
package com.valrinor.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrinor.framework.ZhtLibrary;

/**
 * 本地配置(SharedPreferences)，使用 ZhtLibrary 的全局 Context。
 */
public class Preferences {

    private static final String PREFERENCES_NAME = "zht_preferences";

    /** 消息通知开关 (the same key as the app's AppConfig.MSG_NOTICE) */
    public static final String KEY_NOTIFICATION = "msg_notice";
    /** 声音提醒开关 (AppConfig.VOICE_NOTICE) */
    public static final String KEY_RING_TONE = "voice_notice";
    /** 震动提醒开关 (AppConfig.VIBRATOR_NOTICE) */
    public static final String KEY_VIBRATOR = "vibrator_notice";

    private Preferences() {
    }

    public static SharedPreferences getSharedPreferences() {
        return ZhtLibrary.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply() writes to disk in the background, but a following getString already sees the value,
     * because SharedPreferences keeps it in memory.
     */
    public static void saveString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    /** 是否显示消息通知，默认开启 */
    public static boolean getNotificationToggle() {
        // Returns true when nothing is stored under msg_notice yet.
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION, true);
    }

    /** 通知时是否震动，默认开启 */
    public static boolean getVibratorToggle() {
        return getSharedPreferences().getBoolean(KEY_VIBRATOR, true);
    }

    /** 通知时是否响铃，默认开启 */
    public static boolean getRingToneToggle() {
        return getSharedPreferences().getBoolean(KEY_RING_TONE, true);
    }
}
