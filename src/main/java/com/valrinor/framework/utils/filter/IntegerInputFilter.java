package com.valrinor.framework.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * EditText 设置最大输入整数
 *
 */
public class IntegerInputFilter implements InputFilter {
    private static double MAX_VALUE = 2147483647;
    private Pattern mPattern;

    public IntegerInputFilter(int value) {
        // MAX_VALUE is static, so each new instance resets the limit for every instance of this
        // class.
        MAX_VALUE = value;
        mPattern = Pattern.compile("([0-9])*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String source1 = source.toString();
        String dest1 = dest.toString().trim();
        if (TextUtils.isEmpty(source1)) {
            return "";
        }
        if(!mPattern.matcher(source).matches()){
            return "";
        }
        if(dest1.length()==0&&source1.equals("0")){
            return "";
        }
        // Parses existing text followed by the new text, e.g. dest "21" plus "5" gives 215,
        // wherever the cursor is. A double does not overflow on long digit strings.
        double aDouble = Double.parseDouble(dest1+source1);
        // A limit of zero or less turns the check off. Over the limit, only the edited dest span
        // is returned, so no new characters go in.
        if(MAX_VALUE>0&&aDouble>MAX_VALUE){
            return dest.subSequence(dstart, dend);
        }
        return dest.subSequence(dstart, dend) + source1;
    }
}
