/*
 * Popup menu that wraps a subclass layout inside a shared frame and shows it centered over the
 * activity. The constructor inflates the frame, inserts the layout from getLayoutRes and hands the
 * frame to initContentView. It then sets a translucent background, focus, outside touch and a
 * scale-in animation on the content.
 */
package com.valrinor.framework.abs.menu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

import com.valrinor.framework.R;

public abstract class MenuPopupWindow extends PopupWindow {

    private View windowView;
    protected Activity context;

    /**
     * Calls getLayoutRes and initContentView before any subclass constructor body runs, so those
     * overrides must not depend on subclass fields.
     */
    public MenuPopupWindow(Activity context) {
        this.context = context;
        initWindowView();
    }

    private void initWindowView() {
        windowView = context.getLayoutInflater().inflate(R.layout.menu_window_view, null);

        // A tap on the frame around the content dismisses the menu.
        windowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        FrameLayout contentView = (FrameLayout) windowView.findViewById(R.id.content_view);
        View view = View.inflate(context, getLayoutRes(), null);
        contentView.addView(view);
        setContentView(windowView);

        // Gets the whole frame view, so subclasses look up their own views inside it.
        initContentView(windowView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Resets the activity window's alpha to fully opaque.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        context.getWindow().setAttributes(lp);

        update();

        setBackgroundDrawable(new ColorDrawable(0x50000000));
        setFocusable(true);
        setOutsideTouchable(true);


        // 创建缩放动画，以右上角为缩放中心

        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        scaleAnimation.setDuration(200);
        contentView.startAnimation(scaleAnimation);
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void initContentView(View view);


    public void show() {
        showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
