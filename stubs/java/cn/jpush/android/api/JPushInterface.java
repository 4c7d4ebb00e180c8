// Stand-in for the JPush client API (cn.jpush.android.api), which no registry here serves.
// Push is a service that cannot be had here: this keeps the alias in memory and clears the
// app's notifications, nothing else.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

/** The members the app calls on JPush's client. */
public class JPushInterface {

    private static volatile String alias;

    /** Nothing to log: there is no push service here. */
    public static void setDebugMode(boolean debug) {
    }

    /** Nothing to connect to: there is no push service here. */
    public static void init(Context context) {
    }

    /** Binds this device to the alias (e.g. the user id); sequence identifies the request. */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    /** Unbinds the alias (on log-out). */
    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** Removes the notifications the app has shown. */
    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancelAll();
    }
}
