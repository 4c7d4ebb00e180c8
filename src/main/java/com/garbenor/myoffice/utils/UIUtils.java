/*
 * Shows confirmation and tip dialogs through the TipsDialog builder and can place a phone call.
 * Each method builds one dialog from string resources and the given text or listeners, then shows
 * it with the activity's support fragment manager. Only callPhone acts on its own, starting a call
 * intent when the user confirms.
 */
package com.garbenor.myoffice.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.garbenor.myoffice.R;
import com.garbenor.myoffice.ui.dialog.TipsDialog;

public class UIUtils {
    public static final int REQUEST_CALL_PERMISSION = 10111;
    /**
     * 拨打电话
     */
    public static void callPhone(FragmentActivity activity,String uid) {
        // A null or empty number returns at once, so no dialog appears.
        if (TextUtils.isEmpty(uid))
            return;
        // The number itself is the dialog title, and the resource text is the message; cancel has
        // no listener and only closes the dialog.
        new TipsDialog.Builder(activity)
                .setMessage(activity.getString(R.string.call_phone_))
                .setTitle(uid)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // Hyphens are removed before the number is placed in the tel URI, so
                    // "010-1234-5678" is dialed as "01012345678".
                    String replace = uid.replace("-", "");
                    // ACTION_CALL places the call directly rather than opening the dialer, so the
                    // app needs the CALL_PHONE permission granted.
                    activity.startActivity(new Intent(
                            Intent.ACTION_CALL,
                            Uri.parse("tel:"+replace))
                    );
                })
                .setCancelable(true)
                .create()
                .show(activity.getSupportFragmentManager());
    }
    /**
     * Shows a tip with the close control on and a single confirm button that runs the listener.
     */
    public static void simpleDialog(FragmentActivity activity, String message, DialogInterface.OnClickListener listener){
        new TipsDialog.Builder(activity)
                .setTitle(activity.getString(R.string.tips))
                .setMessage(message)
                .setShowClose(true)
                .setPositiveButton(activity.getString(R.string.definite),listener)
                .create()
                .show(activity.getSupportFragmentManager());
    }
    /**
     * Like simpleDialog, but the close control is off and a cancel button with no listener is
     * added, so the user can only confirm or cancel.
     */
    public static void simpleDialog1(FragmentActivity activity, String message, DialogInterface.OnClickListener listener){
        new TipsDialog.Builder(activity)
                .setTitle(activity.getString(R.string.tips))
                .setMessage(message)
                .setShowClose(false)
                .setNegativeButton(activity.getString(R.string.cancel),null)
                .setPositiveButton(activity.getString(R.string.definite),listener)
                .create()
                .show(activity.getSupportFragmentManager());
    }
    /**
     * Passes null for both the negative text and the negative listener, leaving only the confirm
     * button set from resources.
     */
    public static void singlnDialog(FragmentActivity activity, String message, DialogInterface.OnClickListener listener){
        new TipsDialog.Builder(activity)
                .setTitle(activity.getString(R.string.tips))
                .setMessage(message)
                .setNegativeButton(null,null)
                .setPositiveButton(activity.getString(R.string.definite),listener)
                .create()
                .show(activity.getSupportFragmentManager());
    }
    /**
     * The caller supplies every title, message, button text and listener, which are passed through
     * unchanged.
     */
    public static void customDialog(FragmentActivity activity,
        String title, String message, String negativeText, String positiveText,
        DialogInterface.OnClickListener negativeListener,DialogInterface.OnClickListener positiveListener){
        new TipsDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText,negativeListener)
                .setPositiveButton(positiveText,positiveListener)
                .create()
                .show(activity.getSupportFragmentManager());
    }
}
