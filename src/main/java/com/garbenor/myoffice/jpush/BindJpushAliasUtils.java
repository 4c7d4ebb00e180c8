package com.garbenor.myoffice.jpush;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 极光推送绑定别名：登录后以用户id为别名，方便消息推送识别该用户。
 * 退出登录时由调用方 JPushInterface.deleteAlias 解除。
 */
public class BindJpushAliasUtils {

    // JPush echoes the sequence back in its callback; each request gets its own.
    private static final AtomicInteger SEQUENCE = new AtomicInteger(1);

    /**
     * Binds this device to the user's id. A missing id (not logged in) binds nothing.
     */
    public void connectJpush(Context context, String userId) {
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        JPushInterface.setAlias(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                SEQUENCE.getAndIncrement(), userId);
    }
}
