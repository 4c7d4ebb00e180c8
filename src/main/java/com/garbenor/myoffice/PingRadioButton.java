/*
 * A radio button whose three constructors each switch its label to the regular PingFang face from
 * FontManager, applied after the parent has handled attrs and style.
 */
package com.garbenor.myoffice;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.garbenor.myoffice.utils.font.FontManager;

public class PingRadioButton extends AppCompatRadioButton {
    public PingRadioButton(Context context) {
        super(context);
        // During layout-editor preview the method exits before the font lookup, so the preview
        // shows the default face.
        if (isInEditMode()) {
            return;
        }
        setTypeface(FontManager.getPingFangTypeface(context));
    }

    public PingRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        setTypeface(FontManager.getPingFangTypeface(context));
    }

    public PingRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }
        setTypeface(FontManager.getPingFangTypeface(context));
    }
}
