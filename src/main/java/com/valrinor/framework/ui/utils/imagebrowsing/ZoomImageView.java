package com.valrinor.framework.ui.utils.imagebrowsing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放图片：an ImageView for the image browser. The picture first fits the view (centred);
 * pinch to zoom between that size and four times it, double-tap to zoom in to twice the fit at
 * the tapped point (or back out), and drag to move a zoomed picture. The picture never moves
 * further than its own edges.
 */
public class ZoomImageView extends AppCompatImageView {

    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private final RectF rect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Scale at which the picture just fits the view; zoom levels are relative to it.
     */
    private float fitScale = 1f;
    private boolean needsFit = true;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getZoom() > 1.01f) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    keepInside();
                    setImageMatrix(matrix);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getZoom() > 1.01f) {
                    fitToView();
                } else {
                    zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture starts fitted again.
        needsFit = true;
        if (getWidth() > 0 && getHeight() > 0) {
            fitToView();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (needsFit) {
            fitToView();
        }
    }

    /**
     * Shows the whole picture, centred.
     */
    private void fitToView() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        matrix.reset();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            fitScale = 1f;
            setImageMatrix(matrix);
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        fitScale = Math.min(viewWidth / dw, viewHeight / dh);
        matrix.postScale(fitScale, fitScale);
        matrix.postTranslate((viewWidth - dw * fitScale) / 2f, (viewHeight - dh * fitScale) / 2f);
        setImageMatrix(matrix);
        needsFit = false;
    }

    /**
     * Zoom relative to the fitted size: 1 when fitted.
     */
    private float getZoom() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X] / fitScale;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        if (getDrawable() == null) {
            return;
        }
        float zoom = getZoom();
        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        float applied = target / zoom;
        matrix.postScale(applied, applied, focusX, focusY);
        keepInside();
        setImageMatrix(matrix);
    }

    /**
     * The picture's bounds on screen under the current matrix.
     */
    private RectF pictureRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            rect.setEmpty();
        } else {
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * Centres a picture smaller than the view, and keeps a larger one covering the view.
     */
    private void keepInside() {
        RectF r = pictureRect();
        if (r.isEmpty()) {
            return;
        }
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = 0;
        float dy = 0;
        if (r.width() <= viewWidth) {
            dx = (viewWidth - r.width()) / 2f - r.left;
        } else if (r.left > 0) {
            dx = -r.left;
        } else if (r.right < viewWidth) {
            dx = viewWidth - r.right;
        }
        if (r.height() <= viewHeight) {
            dy = (viewHeight - r.height()) / 2f - r.top;
        } else if (r.top > 0) {
            dy = -r.top;
        } else if (r.bottom < viewHeight) {
            dy = viewHeight - r.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    /**
     * Whether the zoomed picture can still move: direction &lt; 0 shows more of its left part,
     * &gt; 0 more of its right part. The pager asks this before turning the page.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF r = pictureRect();
        if (r.isEmpty()) {
            return false;
        }
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (direction < 0) {
            return r.left < -0.5f;
        } else if (direction > 0) {
            return r.right > viewWidth + 0.5f;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
