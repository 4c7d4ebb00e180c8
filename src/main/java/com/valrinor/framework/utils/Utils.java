package com.valrinor.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 通用工具：金额格式化、手机号/密码/身份证校验、软键盘处理。
 */
public class Utils {

    /** 中国大陆手机号：1 开头，第二位 3-9，共 11 位 */
    private static final Pattern MOBILE_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 密码：至少 8 位，只含英文字母和数字，且两者都要有 */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,}$");
    /** 18 位身份证：17 位数字 + 数字或 X */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[0-9Xx]$");
    /** 身份证前 17 位的加权因子 */
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 加权和对 11 取余后对应的校验码 */
    private static final char[] ID_CARD_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private Utils() {
    }

    /**
     * 金额显示：two decimals, rounded half up, no grouping or currency sign, e.g. 12.5 → "12.50",
     * 0.125 → "0.13". Null shows "0.00". The result can be parsed back with new BigDecimal(...).
     */
    public static String getMoneyString(BigDecimal money) {
        if (money == null) {
            money = BigDecimal.ZERO;
        }
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 是否为中国大陆手机号 (11 digits, "1" then 3-9). Surrounding spaces are not accepted.
     */
    public static boolean isMobilePhone(String phone) {
        return phone != null && MOBILE_PHONE.matcher(phone).matches();
    }

    /**
     * 密码格式：at least 8 characters, letters and digits only, with at least one of each.
     */
    public static boolean isPasswrod(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * 18 位居民身份证号校验：format, a real birth date (yyyyMMdd at positions 7-14, not in the
     * future and not before 1900) and the ISO 7064 MOD 11-2 check character (x accepted as X).
     */
    public static boolean validateIdCard(String idCard) {
        if (idCard == null || !ID_CARD.matcher(idCard).matches()) {
            return false;
        }
        if (!isValidBirthday(idCard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        char check = Character.toUpperCase(idCard.charAt(17));
        return ID_CARD_CHECK_CODES[sum % 11] == check;
    }

    private static boolean isValidBirthday(String yyyyMMdd) {
        int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
        int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
        int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
        Calendar now = Calendar.getInstance();
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar birthday = Calendar.getInstance();
        birthday.clear();
        birthday.set(year, month - 1, 1);
        if (day > birthday.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        birthday.set(Calendar.DAY_OF_MONTH, day);
        return !birthday.after(now);
    }

    /**
     * True for a null or empty list.
     */
    public static boolean listIsEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Whether a touch should close the soft keyboard: true when the focused view is an EditText
     * and the touch falls outside it. Any other focused view (or none) gives false.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            float x = event.getX();
            float y = event.getY();
            return !(x > left && x < right && y > top && y < bottom);
        }
        return false;
    }

    /**
     * Hides the soft keyboard of the activity's focused view (or its window).
     */
    public static void hideInputMethod(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
