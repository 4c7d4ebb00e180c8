package com.valrinor.framework.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.valrinor.framework.R;

/**
 * 通用提示对话框：a title, a message and up to two buttons (cancel on the left, confirm on the
 * right), built with {@link Builder}.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(@NonNull Context context) {
        super(context, R.style.fw_CustomDialog);
    }

    /**
     * Collects the texts and listeners; create() builds the dialog, show() it.
     */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * A null listener makes the button just close the dialog.
         */
        public Builder setPositiveButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            this.positiveText = context.getText(textId);
            this.positiveListener = listener;
            return this;
        }

        /**
         * A null listener makes the button just close the dialog.
         */
        public Builder setNegativeButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            this.negativeText = context.getText(textId);
            this.negativeListener = listener;
            return this;
        }

        /**
         * Whether the back key and a touch outside close the dialog.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            dialog.setContentView(R.layout.fw_view_custom_dialog);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);

            TextView titleView = dialog.findViewById(R.id.fw_dialog_title);
            TextView messageView = dialog.findViewById(R.id.fw_dialog_message);
            TextView positiveView = dialog.findViewById(R.id.fw_dialog_positive);
            TextView negativeView = dialog.findViewById(R.id.fw_dialog_negative);
            View buttonDivider = dialog.findViewById(R.id.fw_dialog_button_divider);

            // Empty texts hide their views, so a dialog without a title shows the message only.
            bindText(titleView, title);
            bindText(messageView, message);
            bindButton(dialog, positiveView, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, negativeView, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            // The line between the buttons only makes sense when both show.
            buttonDivider.setVisibility(positiveView.getVisibility() == View.VISIBLE
                    && negativeView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            return dialog;
        }

        private static void bindText(TextView view, CharSequence text) {
            if (TextUtils.isEmpty(text)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                view.setText(text);
            }
        }

        private static void bindButton(final CustomDialog dialog, TextView view, CharSequence text,
                                       final DialogInterface.OnClickListener listener, final int which) {
            bindText(view, text);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
        }
    }
}
