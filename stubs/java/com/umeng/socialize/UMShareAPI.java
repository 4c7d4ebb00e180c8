// Stand-in for the UMeng share API (com.umeng.socialize), which no registry here serves.
// Share and sign-in are services that cannot be had here: shares are kept (the last one can be
// read back) and answered by whether the platform's app is on the device; sign-in answers with
// the profile of one local stand-in WeChat account (its picture is served by the backend stand-in).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.garbenor.myoffice.BuildConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/** The share / sign-in entry point, one per app. */
public class UMShareAPI {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /** The local stand-in WeChat account that every sign-in answers with. */
    public static final String STAND_IN_OPEN_ID = "wx-stand-in-0001";
    public static final String STAND_IN_NAME = "微信用户";
    public static final String STAND_IN_ICON = BuildConfig.HOST + "static/wechat_avatar.png";

    private static UMShareAPI instance;

    private Context context;
    private volatile ShareAction lastShare;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        if (context != null) {
            Context app = context.getApplicationContext();
            instance.context = app != null ? app : context;
        }
        return instance;
    }

    /**
     * Results of the platform's screens come back here. Every request of this stand-in is
     * answered at once, so none is waiting for one.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Whether the platform's app (WeChat for both platforms) is installed on the device. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        Context ctx = activity != null ? activity : context;
        if (ctx == null || platform == null) return false;
        try {
            ctx.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Asks the platform for the user's profile (WeChat sign-in). There is no sign-in service
     * here: the listener hears onStart, then onComplete with the stand-in account's open id
     * ("uid"), name and icon url.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        Map<String, String> profile = new HashMap<>();
        profile.put("uid", STAND_IN_OPEN_ID);
        profile.put("name", STAND_IN_NAME);
        profile.put("iconurl", STAND_IN_ICON);
        listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, profile);
    }

    /** The last share handed over (also when it failed), or null. */
    public ShareAction getLastShare() {
        return lastShare;
    }

    /**
     * Keeps the share, then tells its callback onStart and onResult, or onError when the
     * platform's app is not installed.
     */
    void share(ShareAction action) {
        SHARE_MEDIA platform = action.getPlatform();
        if (platform == null) throw new IllegalArgumentException("ShareAction without a platform");
        lastShare = action;
        UMShareListener callback = action.getCallback();
        if (callback == null) return;
        callback.onStart(platform);
        if (isInstall(action.getActivity(), platform)) {
            callback.onResult(platform);
        } else {
            callback.onError(platform, new Throwable("没有安装应用"));
        }
    }
}
