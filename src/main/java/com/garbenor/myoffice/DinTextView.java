/*
 * A text view whose three constructors each replace the typeface with the Din face from
 * FontManager, unless it is being drawn in the layout editor's preview.
 */
package com.garbenor.myoffice;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garbenor.myoffice.utils.font.FontManager;

public class DinTextView extends AppCompatTextView {
    public DinTextView(Context context) {
        super(context);
        // The preview keeps the default face; at run time this call overrides any typeface set
        // through attrs or style.
        if (isInEditMode()) return;
        setTypeface(FontManager.getDinTypeface(context));
    }

    public DinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) return;
        setTypeface(FontManager.getDinTypeface(context));
    }

    public DinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (isInEditMode()) return;
        setTypeface(FontManager.getDinTypeface(context));
    }
}
