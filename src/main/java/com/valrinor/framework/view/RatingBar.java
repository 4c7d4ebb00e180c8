/*
 * Draws a row of starCount stars from the rating held in star. Each star's outline is built in
 * buildStar, then drawn wholly in the fill colour, wholly in the empty colour, or in the empty
 * colour with a left part clipped and filled over it. The rating is clamped to 0..starCount in the
 * constructor and in setStar, and setStar redraws only when the clamped value changes.
 */
package com.valrinor.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.valrinor.framework.R;

/**
 * 星级评分：a row of five-pointed stars, filled up to the rating (halves and other fractions are
 * filled in part). It only shows a rating; it does not take touches.
 * <p>
 * Layout attributes: fw_starCount (5), fw_starSize (16dp), fw_starSpacing (4dp),
 * fw_starFillColor and fw_starEmptyColor.
 */
public class RatingBar extends View {

    /**
     * At least 1, because the constructor takes the maximum with 1.
     */
    private int starCount;
    private float starSize;
    private float starSpacing;
    /**
     * Current rating, kept within 0..starCount.
     */
    private float star;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by every star; buildStar resets it before each one.
     */
    private final Path starPath = new Path();

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        starCount = Math.max(1, a.getInt(R.styleable.RatingBar_fw_starCount, 5));
        starSize = a.getDimension(R.styleable.RatingBar_fw_starSize, 16 * density);
        starSpacing = a.getDimension(R.styleable.RatingBar_fw_starSpacing, 4 * density);
        fillPaint.setColor(a.getColor(R.styleable.RatingBar_fw_starFillColor,
                getResources().getColor(R.color.fw_star_fill)));
        emptyPaint.setColor(a.getColor(R.styleable.RatingBar_fw_starEmptyColor,
                getResources().getColor(R.color.fw_star_empty)));
        star = a.getFloat(R.styleable.RatingBar_fw_star, 0f);
        a.recycle();
        fillPaint.setStyle(Paint.Style.FILL);
        emptyPaint.setStyle(Paint.Style.FILL);
        // Clamped once starCount is known; fw_star 7 with 5 stars becomes 5.
        star = clamp(star);
    }

    /**
     * Sets the rating, kept between 0 and the number of stars.
     */
    public void setStar(float star) {
        float value = clamp(star);
        // Invalidates only when the clamped value changes.
        if (value != this.star) {
            this.star = value;
            invalidate();
        }
    }

    /**
     * Whole-star rating, e.g. a butler's star level.
     */
    public void setStar(int star) {
        setStar((float) star);
    }

    private float clamp(float value) {
        // NaN fails every comparison, so it is mapped to 0 explicitly.
        if (Float.isNaN(value) || value < 0) {
            return 0f;
        }
        return Math.min(value, starCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width example: 5 stars of 16 px with 4 px gaps give 80 + 16 = 96 px, plus padding.
        int wanted = (int) Math.ceil(starCount * starSize + (starCount - 1) * starSpacing)
                + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) Math.ceil(starSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres the row vertically; a view shorter than a star starts it at the top padding.
        float top = getPaddingTop() + Math.max(0, (getHeight() - getPaddingTop() - getPaddingBottom() - starSize) / 2f);
        float left = getPaddingLeft();
        for (int i = 0; i < starCount; i++) {
            buildStar(left, top, starSize);
            // Share of star i to fill: rating 3.5 gives 1 for stars 0 to 2, 0.5 for star 3 and 0
            // for star 4.
            float filled = Math.max(0f, Math.min(1f, star - i));
            if (filled >= 1f) {
                canvas.drawPath(starPath, fillPaint);
            } else {
                canvas.drawPath(starPath, emptyPaint);
                if (filled > 0f) {
                    // The filled part of a star is its left share, e.g. half a star for x.5.
                    canvas.save();
                    canvas.clipRect(left, top, left + starSize * filled, top + starSize);
                    canvas.drawPath(starPath, fillPaint);
                    canvas.restore();
                }
            }
            left += starSize + starSpacing;
        }
    }

    /**
     * A five-pointed star inside the square at (left, top) of the given size, point up.
     */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        // The lowest points lie about 0.81 of the radius below the centre while the top point is a
        // full radius above, so the centre is lowered by 5% of the size.
        float cy = top + size / 2f + size * 0.05f;
        float outer = size / 2f;
        // Inner vertices at 40% of the outer radius set how deep the notches between points are.
        float inner = outer * 0.4f;
        // Ten vertices 36 degrees apart, starting straight up at -90: even ones are outer points,
        // odd ones inner notches.
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
