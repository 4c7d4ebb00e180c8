package com.valrinor.framework.ui.dialog.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.valrinor.framework.R;

/**
 * 加载中对话框：a small spinner with "加载中..." in the middle of the screen while a task runs.
 * <p>
 * The back key closes it (which lets its owner cancel the running tasks through the dismiss
 * listener); touching outside does not. show() and dismiss() may be called any number of times
 * and from screens that are already closing.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.fw_LoadingDialog);
        setContentView(R.layout.fw_view_loading_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the dialog unless it is already showing or its activity is finishing (a dialog on a
     * finished activity would leak its window).
     */
    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        Activity activity = findActivity(getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        super.show();
    }

    /**
     * Closes the dialog when it shows; a window already gone with its activity is ignored.
     */
    @Override
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        try {
            super.dismiss();
        } catch (IllegalArgumentException ignored) {
            // The window was already removed together with its activity.
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
