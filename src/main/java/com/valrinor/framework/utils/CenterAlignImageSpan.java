/*
 * An ImageSpan that draws its bitmap centered on the middle of the text glyphs rather than sitting
 * on the baseline.
 */
package com.valrinor.framework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {
    /**
     * The bitmap is handed to ImageSpan, which wraps it in a drawable with set bounds.
     */
    public CenterAlignImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();

        // transY is the middle of the glyphs minus half the image height. For example, with
        // baseline y=100, ascent=-40, descent=10 and bounds.bottom=30: (10+200-40)/2 = 85, then
        // 85-15 = 70, so the image spans 70 to 100.
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        //选择居中位置
        int transY = (fontMetricsInt.descent + y + y + fontMetricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;
        // save and restore keep the translation from moving anything drawn after this span.
        canvas.save();
        // Moves the image 2 extra pixels up from the computed position.
        canvas.translate(x, transY - 2);//实现居中
        drawable.draw(canvas);
        canvas.restore();
    }
}
