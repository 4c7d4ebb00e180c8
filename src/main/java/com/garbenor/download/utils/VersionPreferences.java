package com.garbenor.download.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garbenor.download.DownloadLibrary;

/**
 * Small key-value store of the update check (for example the newest version name the server
 * reported), kept in the shared preferences file "download_version". Needs
 * DownloadLibrary.init to have run.
 */
public class VersionPreferences {
    private static final String FILE_NAME = "download_version";

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void saveString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    private static SharedPreferences preferences() {
        Context context = DownloadLibrary.getContext();
        if (context == null) {
            throw new IllegalStateException("DownloadLibrary.init(...) must be called before VersionPreferences is used");
        }
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
