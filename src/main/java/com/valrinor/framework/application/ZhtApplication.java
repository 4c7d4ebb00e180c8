package com.valrinor.framework.application;

import android.app.Application;
import android.content.Context;

import com.valrinor.framework.ZhtLibrary;

/**
 * 框架的 Application 基类：应用的 Application 继承它，onCreate 后即可通过
 * {@link #getInstance()} / {@link #getContext()} 在任意位置取得全局 Context。
 */
public class ZhtApplication extends Application {

    private static ZhtApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The running application, or null before its onCreate (or when the process's Application is
     * not a ZhtApplication).
     */
    public static ZhtApplication getInstance() {
        return instance;
    }

    /**
     * The application as a Context. Falls back to ZhtLibrary's context when no ZhtApplication
     * has been created.
     */
    public static Context getContext() {
        if (instance != null) {
            return instance;
        }
        return ZhtLibrary.getContext();
    }
}
