/*
 * Posts message notifications and plays the alerts that go with them, gated by stored user toggles
 * and a runtime switch. makeNotification builds the notification through createNotice, which also
 * sets the shared NotificationManager field and ensures the channel exists. Then start vibrates
 * and plays the default notification sound before the notification is posted. Only one MediaPlayer
 * is kept, and each new ring or stopRing releases the previous one.
 */
package com.valrinor.framework.utils.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.valrinor.framework.ZhtLibrary;
import com.valrinor.framework.utils.Preferences;

/**
 * 消息提醒公共类
 */
public class MessageNoticeManager {
    private static MessageNoticeManager messageNoticeManager;
    private NotificationManager manager;
    private MessageNoticeManager() {
    }

    public static MessageNoticeManager getInstance() {
        if (messageNoticeManager == null) {
            synchronized (MessageNoticeManager.class) {
                if (messageNoticeManager == null) {
                    messageNoticeManager = new MessageNoticeManager();
                }
            }
        }
        return messageNoticeManager;
    }

    /**
     * Runtime switch, on by default, checked together with the stored notification toggle; false
     * suppresses both notifications and alerts.
     */
    private boolean isNotice = true;

    public void setNotice(boolean notice) {
        this.isNotice = notice;
    }

    public void makeNotification(Context context, String title, String text, String ticker, int notificationId) {

        // createNotice must run before manager.notify, since it is what assigns manager.
        if (Preferences.getNotificationToggle() && isNotice) {
            Notification notification = createNotice(context, title, text, ticker);
            start(context);
            // Below API 26, the notification's own sound and vibration are cleared so only the
            // alerts from start play; on 26 and later, the silent channel does the same.
            if (Build.VERSION.SDK_INT < 26) {
                notification.vibrate = null;
                notification.sound = null;
            }
            manager.notify(notificationId, notification);
        }
    }

    /**
     * Vibrator pattern: wait 0 ms, vibrate 500 ms, pause 500 ms, vibrate 500 ms; repeat index -1
     * plays it once.
     */
    private long pattern[] = {0, 500, 500, 500};
    private MediaPlayer mp;

    private void start(Context context) {

        boolean vibratorToogle = Preferences.getVibratorToggle();
        boolean ringToneToggle = Preferences.getRingToneToggle();
        if (vibratorToogle) {
            Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vib.vibrate(pattern, -1);
        }

        if (ringToneToggle) {
            // Releases any player still held from an earlier notification before creating a new
            // one.
            stopRing();
            mp = MediaPlayer.create(context, getSystemDefultRingtoneUri(context));
            // MediaPlayer.create returns null when the player cannot be created; the vibration has
            // already run by then.
            if (mp == null) {
                return;
            }
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(context, getSystemDefultRingtoneUri(context));
                }
                mp.setVolume(1f, 1f);
                mp.setLooping(false);
                mp.start();
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * 创建小技巧
     *
     * @param context
     * @param title
     * @param text
     * @param ticker
     */
    public Notification createNotice(Context context, String title, String text, String ticker) {

          manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        AVChatNotificationChannelCompat26.createNIMMessageNotificationChannel(context,manager );
        // FLAG_CANCEL_CURRENT cancels a previous PendingIntent with the same request code 1 and
        // intent before making a new one; a tap opens ZhtLibrary's entrance activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,
                new Intent(context, ZhtLibrary.getEntranceActivity()), PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context,AVChatNotificationChannelCompat26.getNIMChannelId(context) )
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setTicker(ticker)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setSmallIcon(ZhtLibrary.getIc_launcher())
                .setContentTitle(title)
                .setContentText(text).setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        Notification notification = mBuilder.build();
        return notification;
    }

    /**
     * 停止响铃
     */
    public void stopRing() {
        if (null != mp) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            // release frees the player's resources, and mp is set to null so a second call does
            // nothing.
            mp.release();
            mp = null;
        }

    }

    /**
     * 获取系统默认通知铃声的Uri
     *
     * @param context 上下文
     * @return 系统默认通知铃声的Uri
     */
    private Uri getSystemDefultRingtoneUri(Context context) {
        return RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
    }
}
