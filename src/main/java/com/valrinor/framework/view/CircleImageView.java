/*
 * Draws an ImageView's picture clipped to the largest circle that fits inside the padding, then
 * strokes an optional ring over the picture's outer edge. Border width and color are read from
 * layout attributes in the constructor. The setters can change them later, and each setter redraws
 * only when the value actually changes.
 */
package com.valrinor.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.valrinor.framework.R;

/**
 * 圆形头像：an ImageView whose picture is cut to the largest circle that fits, with an optional
 * ring around it (fw_borderWidth, fw_borderColor in layouts; setBorderWidth/setBorderColor in
 * code).
 */
public class CircleImageView extends AppCompatImageView {

    private int borderWidth;
    private int borderColor = Color.WHITE;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        // When an attribute is absent, the width defaults to 0 (no ring) and the color to white.
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_fw_borderWidth, 0);
        borderColor = a.getColor(R.styleable.CircleImageView_fw_borderColor, Color.WHITE);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        // FIT_CENTER is ImageView's default scale type, so this also replaces a fitCenter set
        // explicitly in the layout. Any other scale type is kept.
        if (getScaleType() == ScaleType.FIT_CENTER) {
            // A round picture looks best filling its circle.
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    /**
     * Width of the ring in pixels; 0 draws none.
     */
    public void setBorderWidth(int borderWidth) {
        // A negative width is stored as 0, so onDraw draws no ring.
        int value = Math.max(0, borderWidth);
        if (value != this.borderWidth) {
            this.borderWidth = value;
            invalidate();
        }
    }

    public void setBorderColor(int borderColor) {
        if (borderColor != this.borderColor) {
            this.borderColor = borderColor;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no room inside the padding nothing is drawn, not even the picture.
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        // Example: a 100x80 view with 10 px padding on each side has 80x60 content, centre (50,
        // 40) and radius 30.
        float radius = Math.min(contentWidth, contentHeight) / 2f;

        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // The clip is saved and restored around super.onDraw so that it limits only the picture.
        int saved = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);

        // The stroke is centred on its circle, so radius - borderWidth/2 keeps the ring's outer
        // edge on the clip circle. With radius 30 and width 4, the ring spans 26 to 30.
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // The ring lies just inside the circle's edge.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
