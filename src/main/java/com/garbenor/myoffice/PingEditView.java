/*
 * An editable text field whose three constructors each set the regular PingFang face from
 * FontManager after the parent constructor, overriding a typeface set through XML.
 */
package com.garbenor.myoffice;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.garbenor.myoffice.utils.font.FontManager;

public class PingEditView extends AppCompatEditText {

    public PingEditView(Context context) {
        super(context);
        // When drawn in the layout preview, the font is not loaded and the default face remains.
        if (isInEditMode()) {
            return;
        }
        setTypeface(FontManager.getPingFangTypeface(context));
    }

    public PingEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        setTypeface(FontManager.getPingFangTypeface(context));
    }

    public PingEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }
        setTypeface(FontManager.getPingFangTypeface(context));
    }
}
