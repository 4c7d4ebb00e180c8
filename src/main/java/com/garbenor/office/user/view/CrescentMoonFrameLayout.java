/*
 * Stacks circular avatar images inside a FrameLayout so that each one partly covers the one before
 * it, using a size, an overlap amount and a side (left or right) read once from XML attributes in
 * the constructor. setImages rebuilds all children from a URL list, loading each image through
 * GlideUtils.
 */
package com.garbenor.office.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.garbenor.office.user.R;
import com.valrinor.framework.utils.glid.GlideUtils;
import com.valrinor.framework.view.CircleImageView;

import java.util.List;

/**
 * 头像叠加概述
 */
public class CrescentMoonFrameLayout extends FrameLayout {
    private Context context;

    private int childrenGravity;
    private int childrenSize;
    private int childrenMargin;

    public CrescentMoonFrameLayout(Context context) {
        this(context, null);
    }

    public CrescentMoonFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrescentMoonFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CrescentMoonFrameLayout);
        // 下标依次为：0 对齐方向，1 重叠间距，2 头像尺寸
        this.childrenSize = (int) typedArray.getDimension(2, 30);
        this.childrenMargin = (int) typedArray.getDimension(1, 10);
        // A value of 1 anchors avatars to the right edge; any other value anchors them to the
        // left.
        this.childrenGravity = typedArray.getInt(0, 1);
        typedArray.recycle();
        onInitialize(context);
    }

    private void onInitialize(Context context) {
        this.context = context;
    }

    public void setImages(List<String> urls) {
        // Clearing first makes each call replace the previous set; an empty list leaves the layout
        // empty.
        removeAllViews();
        int index = 0;
        for (String url : urls) {
            CircleImageView item = new CircleImageView(context);
            item.setBorderWidth(1);
            item.setBorderColor(context.getResources().getColor(R.color.white));
            GlideUtils.loadCircleImage(context, url, item);
            LayoutParams layoutParams = new LayoutParams(childrenSize, childrenSize);
            layoutParams.gravity = childrenGravity == 1 ? Gravity.RIGHT : Gravity.LEFT;
            if (index != 0) {
                if (childrenGravity == 1) {
                    // Each avatar is shifted by (size - overlap) times its index, so with size 30
                    // and overlap 10 the offsets are 0, 20 and 40, and each avatar covers 10
                    // pixels of the one added before it.
                    layoutParams.rightMargin = (childrenSize - childrenMargin) * index;
                } else {
                    layoutParams.leftMargin = (childrenSize - childrenMargin) * index;
                }
            }
            addView(item, layoutParams);
            index++;
        }
    }
}
