/*
 * A text view whose three constructors each set the regular PingFang face from FontManager after
 * the parent constructor, so it replaces any typeface from XML.
 */
package com.garbenor.myoffice;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garbenor.myoffice.utils.font.FontManager;

public class PingTextView extends AppCompatTextView {
    public PingTextView(Context context) {
        super(context);
        // The layout preview skips the font lookup and draws with the default face.
        if (isInEditMode()) return;
        setTypeface(FontManager.getPingFangTypeface(context));
    }

    public PingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) return;
        setTypeface(FontManager.getPingFangTypeface(context));
    }

    public PingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) return;
        setTypeface(FontManager.getPingFangTypeface(context));
    }
}
