/*
 * Makes a grid that measures tall enough for all its rows instead of scrolling, so it can sit
 * inside another scrolling container.
 */
package com.valrinor.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置不滚动
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 重新计算高度的测量模式
        int heightMeasureSpec_custom = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Shifting right by two keeps the size clear of the spec's two high mode bits. With
        // AT_MOST, the grid takes only the height its rows need.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);
    }
}
