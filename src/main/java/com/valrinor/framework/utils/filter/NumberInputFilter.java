/*
 * Limits an EditText to a non-negative decimal no greater than a maximum, with at most two digits
 * after the dot. Each insertion is checked against the current text. Once a dot is present, only
 * digits are accepted, and the cursor's distance from the dot is checked. Without a dot, the
 * checks stop a second dot, a leading dot and a digit after a lone "0". Returning "" drops the
 * insertion; returning dest.subSequence(dstart, dend) keeps the replaced text unchanged.
 */
package com.valrinor.framework.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 氪金小数输入框限制
 *
 */
public class NumberInputFilter implements InputFilter {

    // 定义浮点类型的正则表达式
    private Pattern mPattern;
    private double MAX_VALUE=2147483647;
    private static final String ZERO = "0";
    private static final String POINTER = ".";
    private static final int POINTER_LENGTH = 2;

    public NumberInputFilter(double value) {
        // Each instance keeps its own limit.
        MAX_VALUE = value;
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String source1 = source.toString();
        String dest1 = dest.toString();
        // 判断非空
        if (TextUtils.isEmpty(source1)) {
            return "";
        }
        // 判断是否匹配
        Matcher matcher = mPattern.matcher(source);

        // 已经存在小数点的情况下，只能输入数字
        if (dest1.contains(POINTER)) {
            if (!matcher.matches()) {
                // 不匹配
                return "";
            } else {
                if (source1.contains(POINTER)) {
                    // 只能输入一个小数点
                    return "";
                }
                // 验证小数点精度，保证小数点后最多保留两位
                int index = dest1.indexOf(POINTER);
                // This is the distance from the dot to the end of the edit. For "12.34" the dot is
                // at 2, so typing at the end (dend 5) gives 3, which is over 2 and rejected.
                // Typing before the dot gives a negative value and is allowed.
                int length = dend - index;
                if (length > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                // The first and last dot differ only when the inserted text holds two or more
                // dots, such as a pasted "1.2.3".
                if (source1.indexOf(POINTER) != source1.lastIndexOf(POINTER)) {
                    return "";
                }
                if (POINTER.equals(source) && TextUtils.isEmpty(dest1)) {
                    // 第一个输入.
                    return "";
                }
                // When the field holds just "0", only a dot may follow, so "0" then "5" is
                // dropped.
                if (ZERO.equals(dest1) && !source.equals(POINTER)) {
                    // 第一个输入０（非 .）
                    return "";
                }
            }
        }

        // The limit is tested on the current text with the insertion appended at its end. With
        // "99", "9" and a maximum of 100, 999 exceeds it and the edit is refused.
        if (Double.parseDouble(dest1+source1)>MAX_VALUE){

            return dest.subSequence(dstart, dend);
        }
        return source1;

    }
}
