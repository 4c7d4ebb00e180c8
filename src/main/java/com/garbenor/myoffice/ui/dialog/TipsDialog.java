/*
 * Builds and shows a custom alert dialog with an optional title row and close icon, a message and
 * up to three buttons. The nested Builder writes straight into the private fields of one
 * TipsDialog instance. onViewCreated later reads those fields to decide which views are visible,
 * how the message is aligned and how each button is styled and wired. Each button click calls its
 * listener, if set, with the matching DialogInterface button constant and then dismisses. show
 * adds the fragment with a commit that tolerates state loss.
 */
package com.garbenor.myoffice.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garbenor.myoffice.R;
import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.ui.AbsDialogFragment;
import com.valrinor.framework.utils.DensityUtil;

import java.lang.reflect.Field;
import java.util.Objects;

public class TipsDialog extends AbsDialogFragment {
    /**
     * Settings live only in these fields, filled by the Builder, not in the arguments bundle.
     */
    private String title;
    private String neutral_btnText;
    private String confirm_btnText;
    private String cancel_btnText;
    private DialogInterface.OnClickListener neutral_btnClickListener;
    private DialogInterface.OnClickListener confirm_btnClickListener;
    private DialogInterface.OnClickListener cancel_btnClickListener;
    private CharSequence message;
    private boolean isShowClose = false;
    private boolean cancelable = true;
    /**
     * Applied through the paint's fake-bold flag, and only when a message is set.
     */
    private boolean messageBold = false;

    @Override
    public int getLayoutResId() {
        // Returns 0 because the view is inflated in onCreateView instead.
        return 0;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style with R.style.dialog_style; setStyle has to run before the dialog is
        // created, so it is called in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_style);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.customdialog, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By now the dialog and its window exist. The width is set to 80% of the screen width,
        // e.g. 1080 * 0.8 = 864 pixels on a 1080-pixel-wide screen.
        WindowManager.LayoutParams lp = Objects.requireNonNull(getDialog().getWindow()).getAttributes();
        lp.width = (int) (DensityUtil.getScreenWidth(Objects.requireNonNull(getActivity())) * 0.8);
        getDialog().getWindow().setAttributes(lp);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.title);
        RelativeLayout titleLayout = view.findViewById(R.id.title_layout);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView message = view.findViewById(R.id.message);
        Button btCancel = view.findViewById(R.id.cancel_btn);
        Button btConfirm = view.findViewById(R.id.confirm_btn);
        Button btNeutral = view.findViewById(R.id.neutral_btn);//中间按钮
        View seconde_line = view.findViewById(R.id.second_line);
        View single_line = view.findViewById(R.id.single_line);
        // Applies the Builder's flag, default true; when false, back presses and outside taps do
        // not dismiss.
        setCancelable(cancelable);
        // set the title
        if (!TextUtils.isEmpty(this.title)) {
            title.setText(this.title);
        } else {
            title.setVisibility(View.GONE);
        }
        // The title row is hidden only when there is no title and no close icon; a close icon
        // alone keeps the row visible with the title text hidden.
        if (TextUtils.isEmpty(this.title) && !isShowClose) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            if (isShowClose) {
                iv_close.setVisibility(View.VISIBLE);
                iv_close.setOnClickListener(v -> dismissAllowingStateLoss());
            } else {
                iv_close.setVisibility(View.GONE);
            }
        }
        // set the message
        if (TextUtils.isEmpty(this.title)) {
            // Without a title the message is centered; with one it keeps the layout's gravity.
            message.setGravity(Gravity.CENTER);
        }
        // The neutral button shows only when all three texts are set; with fewer buttons it and
        // its divider are hidden.
        if (neutral_btnText != null && confirm_btnText != null && cancel_btnText != null) {
            btNeutral.setText(neutral_btnText);
            if (neutral_btnClickListener != null) {
                btNeutral.setOnClickListener(v -> {
                    neutral_btnClickListener.onClick(getDialog(), DialogInterface.BUTTON_NEUTRAL);
                    dismissAllowingStateLoss();
                });
            } else {
                btNeutral.setOnClickListener(v -> dismissAllowingStateLoss());
            }
        } else {
            btNeutral.setVisibility(View.GONE);
            single_line.setVisibility(View.GONE);
        }
        // With no confirm text, the confirm button and second divider are hidden and cancel takes
        // the single-button background and white text; the cancel branch mirrors this, and with
        // neither text both buttons are hidden.
        if (confirm_btnText != null) {
            btConfirm.setText(confirm_btnText);
            if (confirm_btnClickListener != null) {
                btConfirm.setOnClickListener(v -> {
                    // The listener runs before dismissal, so the dialog it receives is still
                    // showing.
                    confirm_btnClickListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
                    dismissAllowingStateLoss();
                });
            } else {
                btConfirm.setOnClickListener(v -> dismissAllowingStateLoss());
            }
        } else {
            btConfirm.setVisibility(View.GONE);
            seconde_line.setVisibility(View.GONE);
            btCancel.setBackgroundResource(R.drawable.office_single_btn_select);
            btCancel.setTextColor(Color.parseColor("#ffffff"));
        }
        if (cancel_btnText != null) {
            btCancel.setText(cancel_btnText);
            if (cancel_btnClickListener != null) {
                btCancel.setOnClickListener(v -> {
                    cancel_btnClickListener.onClick(getDialog(), DialogInterface.BUTTON_NEGATIVE);
                    dismissAllowingStateLoss();
                });
            } else {
                btCancel.setOnClickListener(v -> dismissAllowingStateLoss());
            }
        } else {
            btCancel.setVisibility(View.GONE);
            seconde_line.setVisibility(View.GONE);
            btConfirm.setBackgroundResource(R.drawable.office_single_btn_select);
            btConfirm.setTextColor(Color.parseColor("#ffffff"));
        }
        // A null message leaves the layout's own text in place.
        if (this.message != null) {
            message.setText(this.message);
            message.getPaint().setFakeBoldText(messageBold);
        }
    }

    /**
     * Sets DialogFragment's private mDismissed and mShownByMe flags by reflection, then adds the
     * fragment with commitAllowingStateLoss, so showing after the host saved its state does not
     * throw. If a field is not found, the stack trace is printed and the dialog is still added.
     */
    @Override
    public void show(@NonNull FragmentManager fm) {
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = fm.beginTransaction();
        // Added without a container view, under the tag "CustomDialog".
        ft.add(this, "CustomDialog");
        ft.commitAllowingStateLoss();
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initialize() {
    }

    /**
     * Holds one TipsDialog made in the constructor; every setter writes into it and create returns
     * that same instance, so calling create twice gives the same dialog. The context only resolves
     * resources.
     */
    public static class Builder {

        private final TipsDialog customDialog;
        private Context context;

        public Builder(Context context) {
            this.context = context;
            customDialog = new TipsDialog();
        }

        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(CharSequence message) {
            customDialog.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            // The resource text is kept as a CharSequence, so styling in it is preserved.
            customDialog.message = context.getText(message);
            return this;
        }

        /**
         * Set the Dialog message bold
         */
        public Builder setMessageBold(boolean messageBold) {
            customDialog.messageBold = messageBold;
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            // Unlike setMessage, the resource text is cast to String here.
            customDialog.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            customDialog.title = title;
            return this;
        }

        /**
         * A close icon also keeps the title row visible even with no title.
         */
        public Builder setShowClose(boolean isShowClose) {
            customDialog.isShowClose = isShowClose;
            return this;
        }


        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int confirm_btnText,
                                         DialogInterface.OnClickListener listener) {
            // The listener may be null; the button then only dismisses.
            customDialog.confirm_btnText = (String) context
                    .getText(confirm_btnText);
            customDialog.confirm_btnClickListener = listener;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         */
        public Builder setPositiveButton(String confirm_btnText,
                                         DialogInterface.OnClickListener listener) {
            customDialog.confirm_btnText = confirm_btnText;
            customDialog.confirm_btnClickListener = listener;
            return this;
        }

        /**
         * Read in onViewCreated, so it must be set before the dialog is shown.
         */
        public Builder setCancelable(boolean cancelable) {
            customDialog.cancelable = cancelable;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(int cancel_btnText,
                                         DialogInterface.OnClickListener listener) {
            customDialog.cancel_btnText = (String) context
                    .getText(cancel_btnText);
            customDialog.cancel_btnClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         */
        public Builder setNegativeButton(String cancel_btnText,
                                         DialogInterface.OnClickListener listener) {
            customDialog.cancel_btnText = cancel_btnText;
            customDialog.cancel_btnClickListener = listener;
            return this;
        }

        /**
         * Sets the neutral text from a resource; it shows only when positive and negative texts
         * are also set.
         */
        public Builder setNeutralButton(int cancel_btnText,
                                        DialogInterface.OnClickListener listener) {
            customDialog.neutral_btnText = (String) context
                    .getText(cancel_btnText);
            customDialog.neutral_btnClickListener = listener;
            return this;
        }

        /**
         * Set the neutral button text and it's listener
         */
        public Builder setNeutralButton(String cancel_btnText,
                                        DialogInterface.OnClickListener listener) {
            customDialog.neutral_btnText = cancel_btnText;
            customDialog.neutral_btnClickListener = listener;
            return this;
        }

        /**
         * Create the dialog
         */
        public TipsDialog create() {
            // Returns the configured instance; show it with show(fm).
            return customDialog;
        }

    }
}
