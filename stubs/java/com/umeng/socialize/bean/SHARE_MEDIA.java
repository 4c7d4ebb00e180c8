// Stand-in for the UMeng share API (com.umeng.socialize), which no registry here serves.
package com.umeng.socialize.bean;

/** The platforms the app shares to and signs in with. */
public enum SHARE_MEDIA {
    /** WeChat friends / WeChat sign-in. */
    WEIXIN,
    /** WeChat Moments. */
    WEIXIN_CIRCLE
}
