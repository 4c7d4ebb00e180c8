package cn.sinata.utils.EasePopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

/**
 * Builder around a PopupWindow that can dim the screen behind it.
 * <p>
 * Chain the setters after {@link #create(Context)} and finish with {@link #apply()}, which builds
 * the window; then show it with {@link #showCenter(View)}. While it shows with dimming enabled, the
 * anchor's root view is covered by a layer of the dim colour at the dim value's opacity; the
 * layer is removed when the popup is dismissed.
 */
public class EasyPopup {

    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private boolean outsideTouchable = true;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private int dimColor = Color.BLACK;
    private ColorDrawable dimDrawable;
    private ViewGroup dimParent;

    private EasyPopup(Context context) {
        this.context = context;
    }

    public static EasyPopup create(Context context) {
        return new EasyPopup(context);
    }

    public EasyPopup setContentView(View view) {
        this.contentView = view;
        return this;
    }

    public EasyPopup setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    /**
     * True: the popup takes focus (so Back closes it) and a touch outside closes it.
     */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.backgroundDimEnable = enable;
        return this;
    }

    /**
     * Opacity of the dim layer, from 0 (none) to 1 (opaque).
     */
    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = Math.max(0f, Math.min(1f, dimValue));
        return this;
    }

    public EasyPopup setDimColor(int color) {
        this.dimColor = color;
        return this;
    }

    /**
     * Builds the window from the settings; call it after the setters and before showing.
     */
    public EasyPopup apply() {
        if (contentView == null) {
            throw new IllegalStateException("EasyPopup needs a content view before apply()");
        }
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is what lets a PopupWindow see touches outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (focusAndOutsideEnable) {
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        } else {
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(outsideTouchable);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        return this;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Shows the popup in the middle of the window that holds the parent view.
     */
    public void showCenter(View parent) {
        if (popupWindow == null) {
            apply();
        }
        if (parent == null || popupWindow.isShowing()) {
            return;
        }
        applyDim(parent);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    private void applyDim(View anchor) {
        if (!backgroundDimEnable) {
            return;
        }
        clearDim();
        View root = anchor.getRootView();
        if (!(root instanceof ViewGroup)) {
            return;
        }
        dimParent = (ViewGroup) root;
        dimDrawable = new ColorDrawable(dimColor);
        dimDrawable.setBounds(0, 0, dimParent.getWidth(), dimParent.getHeight());
        dimDrawable.setAlpha((int) (255 * dimValue));
        ViewGroupOverlay overlay = dimParent.getOverlay();
        overlay.add(dimDrawable);
    }

    private void clearDim() {
        if (dimParent != null && dimDrawable != null) {
            dimParent.getOverlay().remove(dimDrawable);
        }
        dimParent = null;
        dimDrawable = null;
    }
}
