// Stand-in for the UMeng share API (com.umeng.socialize), which no registry here serves.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/** Told how a sign-in (authorisation / user info) request went; action says which request. */
public interface UMAuthListener {

    /** The action of {@link UMShareAPI#getPlatformInfo}. */
    int ACTION_GET_PROFILE = 2;

    void onStart(SHARE_MEDIA platform);

    /** data holds the user's fields, e.g. uid, name, iconurl. */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
