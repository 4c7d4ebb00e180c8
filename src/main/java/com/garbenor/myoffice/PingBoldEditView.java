/*
 * An editable text field whose three constructors each set the bold PingFang face from FontManager
 * after the parent has applied attrs and style, so that face wins over any typeface given in XML.
 */
package com.garbenor.myoffice;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.garbenor.myoffice.utils.font.FontManager;

public class PingBoldEditView extends AppCompatEditText {

    public PingBoldEditView(Context context) {
        super(context);
        // In the layout preview the font lookup is skipped and the default face stays.
        if (isInEditMode()) {
            return;
        }
        setTypeface(FontManager.getPingFangBoldTypeface(context));
    }

    public PingBoldEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        setTypeface(FontManager.getPingFangBoldTypeface(context));
    }

    public PingBoldEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }
        setTypeface(FontManager.getPingFangBoldTypeface(context));
    }

}
