// Stand-in for the UMeng share API (com.umeng.socialize), which no registry here serves.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

/**
 * One share: a platform, and a web page (title, text, url) or an image file, handed to
 * {@link UMShareAPI} by {@link #share()}. A reduced form of UMeng's ShareAction: the page and
 * the image are given here directly.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String title;
    private String text;
    private String url;
    private File image;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    /** The text, or the web page's description. */
    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    /** The web page shared. */
    public ShareAction withUrl(String url) {
        this.url = url;
        return this;
    }

    /** An image file shared. */
    public ShareAction withImage(File image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Hands the share to the platform; the callback hears onStart, then the outcome. */
    public void share() {
        UMShareAPI.get(activity).share(this);
    }

    public Activity getActivity() {
        return activity;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public File getImage() {
        return image;
    }

    public UMShareListener getCallback() {
        return callback;
    }
}
