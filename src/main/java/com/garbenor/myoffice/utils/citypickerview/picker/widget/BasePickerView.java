package com.garbenor.myoffice.utils.citypickerview.picker.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.garbenor.myoffice.utils.citypickerview.picker.widget.listener.OnDismissListener;

/**
 * 选择器的基类：在一个对话框里显示选择器的内容视图，关闭时通知 {@link OnDismissListener}。
 * 子类（时间、条件选择器）用 {@link #setContentView(View)} 放入自己的视图。
 */
public abstract class BasePickerView {

    protected final Context context;
    private final Dialog dialog;
    private OnDismissListener onDismissListener;

    public BasePickerView(Context context) {
        this.context = context;
        this.dialog = new Dialog(context);
        // Closing by back key or outside tap goes through the same notice as dismiss().
        this.dialog.setOnDismissListener(d -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss(this);
            }
        });
    }

    protected void setContentView(View view) {
        dialog.setContentView(view);
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
