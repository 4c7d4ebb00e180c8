/*
 * Builds and posts high-priority message notifications through one shared instance. Each
 * createNotice overload gets the NotificationManager from the given context, keeps it in a field,
 * makes sure the message channel exists, and then builds a notification on that channel. The text
 * overload without an intent points the tap at the library's entrance activity. makeNotification
 * creates and posts in one call, while notify and cancel reuse the stored manager, so some
 * createNotice call must run before either of them.
 */
package com.garbenor.download.utils.notification;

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
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.garbenor.download.DownloadLibrary;
import com.valrinor.framework.utils.notification.AVChatNotificationChannelCompat26;

/**
 * 消息通知管理工具
 */
public class MessageNoticeManager {
    private static MessageNoticeManager messageNoticeManager;
    /**
     * Overwritten by every createNotice call and null until the first one, which notify and cancel
     * rely on.
     */
    private NotificationManager manager;
    private MediaPlayer mp;
    private long pattern[] = {0, 500, 500, 500};
    private MessageNoticeManager() {
    }

    /**
     * Creates the instance lazily; the second null check, made while holding the class lock, stops
     * two threads that both saw null from each building one.
     */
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
     * @param context
     * @param title             标题
     * @param content           内容
     * @param ticker            通知所显示的文本
     * @param noti_id           通知标识id
     */
    public void makeNotification(Context context, String title, String content, String ticker, int noti_id) {

        Notification noti = createNotice(context, title, content, ticker);

        // Below API 26, sound and vibration are read from the notification itself, so clearing
        // them posts it silently; from 26 on they come from the channel.
        if (Build.VERSION.SDK_INT < 26) {
            noti.vibrate = null;
            noti.sound = null;
        }

        notify(noti_id, noti);
    }

    /**
     * Posting again with an id already on screen replaces that notification instead of adding a
     * second one.
     */
    public void notify(int id, Notification notification){
        manager.notify(id,notification);
    }

    public void cancel(int id){
        manager.cancel(id);
    }
    private void play(Context mContext) {
        Vibrator vib = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(pattern, -1);

        mp = MediaPlayer.create(mContext, getSystemDefultRingtoneUri(mContext));
        // 铃声播放前重置MediaPlayer
        try {
            if (mp.isPlaying()) {
                mp.stop();
                mp.release();
                mp = MediaPlayer.create(mContext, getSystemDefultRingtoneUri(mContext));
            }
            mp.setVolume(1.0f, 1.0f);
            mp.setLooping(false);
            mp.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Custom-layout variant: no title, text, ticker or tap intent is set, so the RemoteViews
     * supply all visible content.
     */
    public Notification createNotice(Context context, RemoteViews views){
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created before the builder uses its id, since from API 26 a notification
        // on a channel that does not exist is not shown.
        AVChatNotificationChannelCompat26.createNIMMessageNotificationChannel(context, manager);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, AVChatNotificationChannelCompat26.getNIMChannelId(context));

        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setSmallIcon(DownloadLibrary.getIc_launcher())
                .setCustomContentView(views)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        return builder.build();
    }

    public Notification createNotice(Context context, String title, String content, String ticker){
        Class entranceActivity = DownloadLibrary.getEntranceActivity();
        Intent toIntent = new Intent();
        // Without an entrance activity the intent has no target class.
        if (entranceActivity!=null){
            toIntent.setClass(context, entranceActivity);
        }
        return createNotice(context,title,content,ticker,toIntent);
    }

    public Notification createNotice(Context context, String title, String content, String ticker, Intent toIntent){

        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        AVChatNotificationChannelCompat26.createNIMMessageNotificationChannel(context, manager);


        // With request code 1 and FLAG_CANCEL_CURRENT, each call cancels an earlier PendingIntent
        // built here from an equal intent, so only the newest notification's tap stays live.
        PendingIntent pIntent = PendingIntent.getActivity(context, 1, toIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, AVChatNotificationChannelCompat26.getNIMChannelId(context));

        // setPriority only matters below API 26; on newer systems the channel's importance decides
        // how the notification is shown.
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setTicker(ticker)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setSmallIcon(DownloadLibrary.getIc_launcher())
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        return builder.build();
    }

    public void stopRing(){
        // Does nothing if no player was ever created; the player is stopped and released only
        // while it is playing.
        if (mp!=null){
            if (mp.isPlaying()){
                mp.stop();
                mp.release();
            }
        }
    }

    private Uri getSystemDefultRingtoneUri(Context context) {
        return RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
    }
}
