package cn.sinata.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Full-screen status bar modes: the content is laid out under a transparent status bar.
 */
public class StatesBarUtil {

    /**
     * For light pages: transparent status bar with dark icons (dark icons need API 23; below it
     * the icons stay light).
     */
    public static void fullScreenLightMode(Activity activity) {
        fullScreen(activity, true);
    }

    /**
     * For dark pages: transparent status bar with light icons.
     */
    public static void fullScreenDarkMode(Activity activity) {
        fullScreen(activity, false);
    }

    private static void fullScreen(Activity activity, boolean darkIcons) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons && Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
