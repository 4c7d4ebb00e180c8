/*
 * Static wrappers over the Umeng social SDK. One fetches a platform user's profile through
 * UMShareAPI. The two share overloads each build a ShareAction, for an image file or for a titled
 * web link, and start it at once, with the outcome reported to the given listener.
 */
package com.share.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

/**
 * 友盟分享 / 第三方登录的入口（微信好友、微信朋友圈）。
 */
public class ShareUtils {

    /**
     * Only static methods are offered, so no instance is made.
     */
    private ShareUtils() {
    }

    /**
     * 第三方登录：向平台获取用户资料（uid、name、iconurl），结果回调给 listener。
     * The activity must forward onActivityResult to UMShareAPI.
     */
    public static void shareLogin(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // The profile comes back through listener's callbacks, not as a return value.
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, listener);
    }

    /**
     * 分享图片文件
     */
    public static void share(Activity activity, SHARE_MEDIA platform, File image, UMShareListener listener) {
        new ShareAction(activity)
                .setPlatform(platform)
                .withImage(image)
                .setCallback(listener)
                .share();
    }

    /**
     * 分享网页链接：标题、描述和地址
     */
    public static void share(Activity activity, SHARE_MEDIA platform, String desc, String title, String url,
                             UMShareListener listener) {
        // The parameters come in the order desc, title, url, while the builder sets the title
        // first; callers must keep that order.
        new ShareAction(activity)
                .setPlatform(platform)
                .withTitle(title)
                .withText(desc)
                .withUrl(url)
                .setCallback(listener)
                .share();
    }
}
