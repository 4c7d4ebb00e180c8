/*
 * Static helpers that build and immediately show Android dialogs: two progress dialogs returned
 * for the caller to update and dismiss, a confirm-then-call dialog, and a preconfigured
 * CustomDialog builder left for the caller to finish.
 */
package com.valrinor.framework.ui.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valrinor.framework.R;
import com.valrinor.framework.ui.dialog.CustomDialog;

public class DialogUtils {
    /**
     * Shows at once a spinning, non-cancelable dialog, so the caller must keep the returned
     * instance and dismiss it, or it stays up.
     */
    public static ProgressDialog waitDilog(Context context, String title, String content) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(title);
        progressDialog.setTitle(content);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Shows a horizontal bar on a 0–100 scale starting at 0; the caller advances it with
     * setProgress on the returned dialog and dismisses it.
     */
    public static ProgressDialog progressDilog(Context context, String contenT) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setTitle(contenT);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    public static void callPhone(final Context context, final String number) {
        // A null or empty number returns without showing anything.
        if (TextUtils.isEmpty(number)) {
            return;
        }

        new CustomDialog.Builder(context)
                .setMessage(context.getString(R.string.service_call_tips))
                .setTitle(number)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dashes are stripped before building the URI, so "400-123-4567" becomes
                        // "tel:4001234567".
                        String phoneNum = number.replace("-", "");
                        // ACTION_CALL places the call directly instead of opening the dialer,
                        // which needs the CALL_PHONE permission.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));;
                        context.startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .create()
                .show();
    }

    public static CustomDialog.Builder showCustomDialog(Context context, String title, String content,
            boolean cancelable) {
        // Returned unbuilt and unshown so the caller can add buttons before calling create() and
        // show().
        CustomDialog.Builder builder = new CustomDialog.Builder(context)
                .setMessage(content)
                .setTitle(title)
                .setCancelable(cancelable);
        return builder;
    }

}
