/*
 * A check box whose three constructors each give its label the regular PingFang face from
 * FontManager, applied after the parent has read attrs and style.
 */
package com.garbenor.myoffice;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.garbenor.myoffice.utils.font.FontManager;

public class PingCheckBox extends AppCompatCheckBox{
    public PingCheckBox(Context context) {
        super(context);
        // The layout editor preview returns here and keeps the default face instead of loading the
        // font.
        if (isInEditMode()) {
            return;
        }
        setTypeface(FontManager.getPingFangTypeface(context));
    }

    public PingCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        setTypeface(FontManager.getPingFangTypeface(context));
    }

    public PingCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }
        setTypeface(FontManager.getPingFangTypeface(context));
    }
}
