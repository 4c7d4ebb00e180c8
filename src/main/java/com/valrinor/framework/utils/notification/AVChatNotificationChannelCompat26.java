/*
 * Creates and looks up a low-importance, silent notification channel on Android 8.0 (API 26) and
 * later. Both the device and the app's target SDK must be at least 26; otherwise the channel id
 * and the channel are null and notifications are built without a channel.
 * createNIMMessageNotificationChannel should run before notifications are posted on that id.
 */
package com.valrinor.framework.utils.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

public class AVChatNotificationChannelCompat26 {
    private static String NIM_CHANNEL_ID = "zht_library_tip_channel_001";
    private static final String NIM_CHANNEL_NAME = "zht library tip channel";
    private static final String NIM_CHANNEL_DESC = "zht library tip notification";

    public static String getNIMChannelId(Context context) {
        Log.e("NIM_CHANNEL_ID",NIM_CHANNEL_ID);
        // Below API 26, a null id lets NotificationCompat.Builder build a notification with no
        // channel.
        return isBuildAndTargetO(context) ? NIM_CHANNEL_ID : null;
    }

    public static NotificationChannel createNIMMessageNotificationChannel(Context context, NotificationManager notificationManager) {
        if (!isBuildAndTargetO(context)) {
            return null;
        } else {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }

            NotificationChannel notificationChannel = null;
            if (notificationManager != null) {
                // An existing channel is returned unchanged, so settings in buildNIMMessageChannel
                // only take effect when the channel is first created.
                notificationChannel = notificationManager.getNotificationChannel(NIM_CHANNEL_ID);
                if (notificationChannel == null) {
                    notificationChannel = buildNIMMessageChannel();
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }

            return notificationChannel;
        }
    }

    @TargetApi(26)
    private static NotificationChannel buildNIMMessageChannel() {
        Log.e("CREATE_NIM_CHANNEL_ID",NIM_CHANNEL_ID);
        // Low importance with no sound or vibration keeps the channel quiet; MessageNoticeManager
        // plays its own alerts.
        NotificationChannel notificationChannel = new NotificationChannel(NIM_CHANNEL_ID, NIM_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription(NIM_CHANNEL_DESC);
        notificationChannel.enableVibration(false);
        notificationChannel.setSound(null, null);
        notificationChannel.setShowBadge(false);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        notificationChannel.setBypassDnd(true);
        return notificationChannel;
    }

    private static boolean isBuildAndTargetO(Context context) {
        return Build.VERSION.SDK_INT >= 26 && context.getApplicationInfo().targetSdkVersion >= 26;
    }

}
