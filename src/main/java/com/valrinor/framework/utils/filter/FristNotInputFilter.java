/*
 * Lets digits and dots through, trimmed of surrounding whitespace, and drops any other insertion
 * by returning "". A single "0" is also dropped when the field is empty or only whitespace, so a
 * typed value cannot start with that lone zero.
 */
package com.valrinor.framework.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 只能输入数字或．，第一位不能为０
 */
public class FristNotInputFilter implements InputFilter {
    private Pattern mPattern;

    public FristNotInputFilter() {
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        
        // Trimming makes a field holding only spaces count as empty for the lone-zero check.
        String dest1 = dest.toString().trim();
        String source1 = source.toString().trim();
        if (TextUtils.isEmpty(source1)) {
            return "";
        }
        if(!mPattern.matcher(source1).matches()){
            return "";
        }
        if(dest1.length()==0&&source1.equals("0")){
            return "";
        }
        // Accepted input is returned as the replacement for the dest text in dstart..dend.
        return source1;
        
    }
}
