package cn.sinata.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Small view helpers, reached through {@link #getInstans()}.
 */
public class MyUtils {
    private static MyUtils instance;

    private MyUtils() {
    }

    public static synchronized MyUtils getInstans() {
        if (instance == null) {
            instance = new MyUtils();
        }
        return instance;
    }

    /**
     * Hides the soft keyboard of the window the view belongs to.
     */
    public void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
