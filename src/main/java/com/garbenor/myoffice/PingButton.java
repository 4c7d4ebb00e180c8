/*
 * A button whose three constructors each set the regular PingFang face from FontManager after the
 * parent constructor, so the label uses it regardless of the style's typeface.
 */
package com.garbenor.myoffice;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.garbenor.myoffice.utils.font.FontManager;

public class PingButton extends AppCompatButton {
   public PingButton(Context context) {
       super(context);
       // Skipped in the layout editor, where the font lookup is not run and the default face
       // shows.
       if (isInEditMode()) {
           return;
       }
       setTypeface(FontManager.getPingFangTypeface(context));
   }

   public PingButton(Context context, AttributeSet attrs) {
       super(context, attrs);
       if (isInEditMode()) {
           return;
       }
       setTypeface(FontManager.getPingFangTypeface(context));
   }

   public PingButton(Context context, AttributeSet attrs, int defStyleAttr) {
       super(context, attrs, defStyleAttr);
       if (isInEditMode()) {
           return;
       }
       setTypeface(FontManager.getPingFangTypeface(context));
   }

}
