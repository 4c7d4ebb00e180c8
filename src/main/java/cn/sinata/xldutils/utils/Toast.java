package cn.sinata.xldutils.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Short toasts that are safe to show from any thread: {@code Toast.create(context).show(text)}.
 * A null context or empty text shows nothing. A new text replaces the toast this library is
 * showing instead of queueing behind it.
 */
public class Toast {
    private static android.widget.Toast current;

    private final Context context;

    private Toast(Context context) {
        this.context = context == null ? null : context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    public static Toast create(Context context) {
        return new Toast(context);
    }

    public void show(final String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showNow(text);
                }
            });
        }
    }

    private void showNow(String text) {
        if (current != null) {
            current.cancel();
        }
        current = android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT);
        current.show();
    }
}
