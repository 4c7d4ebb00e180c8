package com.valrinor.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.valrinor.framework.application.ZhtApplication;

/**
 * 框架库入口：由 Application 在启动时调用 {@link #init(Context, Class, int)}，
 * 保存全局 Context、入口界面（通知点击后打开）和应用图标（通知小图标）。
 */
public class ZhtLibrary {

    private static Context context;
    private static Class<? extends Activity> entranceActivity;
    private static int ic_launcher;

    private ZhtLibrary() {
    }

    /**
     * @param context          any context of the app; only its application context is kept
     * @param entranceActivity the activity a tapped notification opens
     * @param icLauncher       drawable/mipmap id of the launcher icon, used as notification icon
     */
    public static void init(Context context, Class<? extends Activity> entranceActivity, int icLauncher) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        Context app = context.getApplicationContext();
        ZhtLibrary.context = app != null ? app : context;
        ZhtLibrary.entranceActivity = entranceActivity;
        ZhtLibrary.ic_launcher = icLauncher;
    }

    /**
     * The context given to init. Before init, the running ZhtApplication, or failing that the
     * process's current Application, stands in, so framework code never gets null once an
     * Application exists.
     */
    public static Context getContext() {
        if (context != null) {
            return context;
        }
        ZhtApplication application = ZhtApplication.getInstance();
        if (application != null) {
            return application;
        }
        return currentApplication();
    }

    /**
     * The entrance activity given to init. Before init, the app's launcher activity is looked up
     * instead; null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> getEntranceActivity() {
        if (entranceActivity != null) {
            return entranceActivity;
        }
        Context ctx = getContext();
        if (ctx == null) {
            return null;
        }
        try {
            Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            if (launch == null || launch.getComponent() == null) {
                return null;
            }
            Class<?> cls = Class.forName(launch.getComponent().getClassName());
            return Activity.class.isAssignableFrom(cls) ? (Class<? extends Activity>) cls : null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * The launcher icon given to init. Before init (0), the application's own icon is returned.
     */
    public static int getIc_launcher() {
        if (ic_launcher != 0) {
            return ic_launcher;
        }
        Context ctx = getContext();
        if (ctx != null && ctx.getApplicationInfo() != null) {
            return ctx.getApplicationInfo().icon;
        }
        return 0;
    }

    /**
     * The process's Application, read through the framework's ActivityThread; null when it
     * cannot be read.
     */
    static Application currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
