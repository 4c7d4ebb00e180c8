package com.garbenor.download;

import android.content.Context;

/**
 * Set-up of the download module. The application calls {@link #init(Context, Class, int)} once,
 * in Application.onCreate, with the screen a download notification opens and the small icon of
 * the notifications.
 */
public class DownloadLibrary {
    private static Context context;
    private static Class<?> entranceActivity;
    private static int icLauncher;

    /**
     * @param context          any context; the application context is kept
     * @param entranceActivity screen opened by tapping a download notification (may be null)
     * @param icLauncher       drawable id of the notifications' small icon (0: the app's icon)
     */
    public static void init(Context context, Class<?> entranceActivity, int icLauncher) {
        DownloadLibrary.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DownloadLibrary.entranceActivity = entranceActivity;
        DownloadLibrary.icLauncher = icLauncher;
    }

    /**
     * The application context given to init, or null before init.
     */
    public static Context getContext() {
        return context;
    }

    public static Class<?> getEntranceActivity() {
        return entranceActivity;
    }

    /**
     * The icon given to init; without one, the application's icon, and without that a system
     * download icon.
     */
    public static int getIc_launcher() {
        if (icLauncher != 0) {
            return icLauncher;
        }
        if (context != null && context.getApplicationInfo().icon != 0) {
            return context.getApplicationInfo().icon;
        }
        return android.R.drawable.stat_sys_download_done;
    }
}
