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
    private double MAX_VALUE = 2147483647;
    private Pattern mPattern;

    public IntegerInputFilter(int value) {
        // Each instance keeps its own limit.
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
        // Parses the text as it will be after the edit, with the new text at the cursor in place
        // of any selection. A double does not overflow on long digit strings.
        String result = dest.subSequence(0, dstart) + source1 + dest.subSequence(dend, dest.length());
        double aDouble = Double.parseDouble(result.trim());
        // A limit of zero or less turns the check off. Over the limit, only the edited dest span
        // is returned, so no new characters go in.
        if(MAX_VALUE>0&&aDouble>MAX_VALUE){
            return dest.subSequence(dstart, dend);
        }
        return source1;
    }
}
