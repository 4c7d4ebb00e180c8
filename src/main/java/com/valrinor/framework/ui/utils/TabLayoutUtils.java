/*
 * Adjusts Material TabLayout tabs by reading private fields through reflection: one method toggles
 * fake-bold text on a single tab, and the other resizes every tab to fit its text and sets equal
 * side margins. Both depend on fields named "mView" and "mTextView" existing in the tab classes,
 * and both print and swallow reflection failures instead of throwing.
 */
package com.valrinor.framework.ui.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TabLayoutUtils {
    /**
     * Locks the class and then the tab, and returns false if any step fails, including a missing
     * field or a null tab view.
     */
    public synchronized static boolean setTextBoldStyle(TabLayout.Tab tab,boolean fakeBold) {
        synchronized (tab) {
            Field field;
            try {
                // Reads the tab's private view, then that view's private text view, because
                // neither is reachable through public calls here.
                field = TabLayout.Tab.class.getDeclaredField("mView");
                field.setAccessible(true);
                Object tabView = field.get(tab);
                field = tabView.getClass().getDeclaredField("mTextView");
                field.setAccessible(true);
                TextView textView = (TextView) field.get(tabView);
                textView.getPaint().setFakeBoldText(fakeBold);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    public static void setTabWidth(final TabLayout tabLayout, final int w) {
        // Posting defers the work until after the pending layout pass, so getWidth can return the
        // real text width.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {

                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so that the tab's width equals its text width.
                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        if (width == 0) {
                            // A measure spec of 0 means UNSPECIFIED with size 0, so this gives the
                            // text's natural, unconstrained width.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Text 80px wide with w of 16 gives an 80px tab with 16px on each side, so
                        // it spans 112px.
                        params.width = width;
                        params.leftMargin = w;
                        params.rightMargin = w;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }


            }
        });

    }
}
