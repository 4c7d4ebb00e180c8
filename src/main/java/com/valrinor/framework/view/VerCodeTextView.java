package com.valrinor.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valrinor.framework.R;

/**
 * 获取验证码按钮：after a code was sent, btnVerCodeNoFos() disables the button and counts down
 * ("59秒后重发" ...); at zero it reads "重新获取" and can be tapped again. The screen calls
 * destroy() when it closes so the countdown stops.
 * <p>
 * The countdown length is 60 seconds unless the layout sets app:fw_countdownSeconds.
 */
public class VerCodeTextView extends AppCompatTextView {

    private static final int DEFAULT_SECONDS = 60;

    private final int countdownSeconds;
    private CountDownTimer timer;

    public VerCodeTextView(Context context) {
        this(context, null);
    }

    public VerCodeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public VerCodeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerCodeTextView);
        int seconds = a.getInt(R.styleable.VerCodeTextView_fw_countdownSeconds, DEFAULT_SECONDS);
        a.recycle();
        countdownSeconds = seconds > 0 ? seconds : DEFAULT_SECONDS;
        if (getText().length() == 0) {
            setText(R.string.fw_get_ver_code);
        }
    }

    /**
     * Starts the countdown after a code was sent: the button stays disabled (and unfocused)
     * until it ends. Calling it again restarts the countdown.
     */
    public void btnVerCodeNoFos() {
        cancelTimer();
        setEnabled(false);
        setFocusable(false);
        setText(getContext().getString(R.string.fw_ver_code_countdown, countdownSeconds));
        timer = new CountDownTimer(countdownSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick still reads the full count.
                long left = (millisUntilFinished + 999) / 1000;
                setText(getContext().getString(R.string.fw_ver_code_countdown, (int) left));
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(R.string.fw_ver_code_again);
                setEnabled(true);
                setFocusable(true);
            }
        };
        timer.start();
    }

    /**
     * Stops a running countdown; call when the screen closes.
     */
    public void destroy() {
        cancelTimer();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
