/*
 * A text view whose three constructors each apply the bold PingFang face from FontManager once the
 * parent has finished, replacing any XML typeface.
 */
package com.garbenor.myoffice;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garbenor.myoffice.utils.font.FontManager;

public class PingBoldTextView extends AppCompatTextView {
    public PingBoldTextView(Context context) {
        super(context);
        // Returning early in the layout editor leaves the platform default face in the preview.
        if (isInEditMode()) return;
        setTypeface(FontManager.getPingFangBoldTypeface(context));
    }

    public PingBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) return;
        setTypeface(FontManager.getPingFangBoldTypeface(context));
    }

    public PingBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) return;
        setTypeface(FontManager.getPingFangBoldTypeface(context));
    }
}
