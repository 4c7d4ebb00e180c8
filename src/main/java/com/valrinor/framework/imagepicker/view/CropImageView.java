/*
 * Lets the user drag and pinch a picture behind a fixed crop box, then renders the boxed region
 * into a bitmap or file. The picture's placement lives in imageMatrix. updateFocus rebuilds
 * focusRect from the view size and settings, and resetMatrix then fits the picture to it, setting
 * minScale. Every gesture edits the matrix, calls fixBounds to keep the box covered, and pushes
 * the matrix to the ImageView. getCropBitmap inverts the same matrix to map the box back to source
 * pixels, so the displayed transform and the crop always agree.
 */
package com.valrinor.framework.imagepicker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 裁剪图片的控件。
 * <p>
 * A focus box (rectangle, or circle for {@link Style#CIRCLE}) sits in the middle of the view and
 * the area outside it is dimmed. The picture is dragged with one finger and zoomed with two; it
 * always covers the whole focus box. {@link #getCropBitmap} cuts out what lies under the box, and
 * {@link #saveBitmapToFile} writes that to a file.
 * <p>
 * The box is {@link #setFocusSize} px when set, otherwise the largest box of the
 * {@link #setFocusAspect} ratio that fits in 85% of the view (a circle uses the shorter side).
 */
public class CropImageView extends AppCompatImageView {

    /**
     * 裁剪框的形状
     */
    public enum Style {
        RECTANGLE, CIRCLE
    }

    /**
     * Zoom ceiling as a multiple of minScale; with minScale 0.5 the picture can grow to a scale of
     * 2.5.
     */
    private static final float MAX_SCALE_TIMES = 5f;
    /**
     * Share of each view side the automatic box may use.
     */
    private static final float AUTO_FOCUS_RATIO = 0.85f;

    private Style style = Style.RECTANGLE;
    /**
     * Fixed box size in px; either value at 0 or less switches to the aspect-ratio box.
     */
    private int focusWidth;
    private int focusHeight;
    /**
     * Ratio for the automatic box; setFocusAspect replaces values of 0 or less with 1.
     */
    private int aspectX = 1;
    private int aspectY = 1;

    /**
     * View coordinates of the crop box; empty until the view has a size.
     */
    private final RectF focusRect = new RectF();
    /**
     * Drawable-to-view transform, and the only record of pan and zoom.
     */
    private final Matrix imageMatrix = new Matrix();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private ScaleGestureDetector scaleDetector;
    /**
     * Scale at which the picture just covers the box; set by resetMatrix and used as the pinch
     * floor.
     */
    private float minScale = 1f;
    private float lastX;
    private float lastY;
    /**
     * Pointer that drives dragging; -1 when no finger is down.
     */
    private int activePointerId = -1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ImageView applies setImageMatrix only in MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(0xAF000000);
        maskPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(0xAAFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The border is one density unit wide, but never thinner than 1 px.
        borderPaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is clamped so the scale stays between minScale and five times
                // minScale; at current 2.0, max 2.5 and factor 1.5 the target is 3.0, so the
                // factor becomes 1.25 and the scale lands on 2.5.
                float factor = detector.getScaleFactor();
                float current = getCurrentScale();
                float target = current * factor;
                float max = minScale * MAX_SCALE_TIMES;
                if (target > max) factor = max / current;
                if (target < minScale) factor = minScale / current;
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Scaling about the fingers can expose an edge inside the box, so the picture is
                // moved back before it is shown.
                fixBounds();
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    // ------------------------------------------------------------------ settings

    public Style getFocusStyle() {
        return style;
    }

    public void setFocusStyle(Style style) {
        // Null falls back to RECTANGLE.
        this.style = style == null ? Style.RECTANGLE : style;
        updateFocus();
    }

    /**
     * Fixed focus box size in px; 0 or less uses the aspect ratio instead.
     */
    public void setFocusSize(int width, int height) {
        this.focusWidth = width;
        this.focusHeight = height;
        updateFocus();
    }

    /**
     * Aspect ratio of the automatic focus box, for example the output width and height.
     */
    public void setFocusAspect(int aspectX, int aspectY) {
        this.aspectX = aspectX > 0 ? aspectX : 1;
        this.aspectY = aspectY > 0 ? aspectY : 1;
        updateFocus();
    }

    /**
     * @return the focus box in view coordinates (empty before layout)
     */
    public RectF getFocusRect() {
        // A copy is returned so callers cannot move the box.
        return new RectF(focusRect);
    }

    // ------------------------------------------------------------------ image

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor may set a src drawable before this class's fields exist.
        if (focusRect != null) {
            // A new picture is refitted to the box at once, which discards the previous pan and
            // zoom.
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The box depends on the view size, so it is recomputed and the picture refitted on every
        // size change.
        updateFocus();
    }

    private void updateFocus() {
        // The box must be computed first because resetMatrix reads it.
        computeFocusRect();
        resetMatrix();
        invalidate();
    }

    private void computeFocusRect() {
        int w = getWidth();
        int h = getHeight();
        // Before layout the box stays empty, and every gesture, draw and crop path returns early
        // on that.
        if (w <= 0 || h <= 0) {
            focusRect.setEmpty();
            return;
        }
        float fw;
        float fh;
        // A fixed size is capped at the view size on each axis, so it is never cut off.
        if (focusWidth > 0 && focusHeight > 0) {
            fw = Math.min(focusWidth, w);
            fh = Math.min(focusHeight, h);
        } else {
            float maxW = w * AUTO_FOCUS_RATIO;
            float maxH = h * AUTO_FOCUS_RATIO;
            // Height per unit of width; for a 1000x500 view and a 16:9 aspect, the width of 850
            // gives a height of 478, which is over 425, so the height becomes 425 and the width
            // 755.6.
            float ratio = (float) aspectY / aspectX;
            fw = maxW;
            fh = fw * ratio;
            if (fh > maxH) {
                fh = maxH;
                fw = fh / ratio;
            }
        }
        // The circle's diameter is the shorter side, so the rectangle computed above shrinks to a
        // square.
        if (style == Style.CIRCLE) {
            float side = Math.min(fw, fh);
            fw = side;
            fh = side;
        }
        // The box is centred; an 850x850 box in a 1000x2000 view sits at left 75 and top 575.
        float left = (w - fw) / 2f;
        float top = (h - fh) / 2f;
        focusRect.set(left, top, left + fw, top + fh);
    }

    /**
     * Scales the picture to just cover the focus box and centres it on the box.
     */
    private void resetMatrix() {
        Drawable d = getDrawable();
        // Without a drawable with a real size, or before layout, the previous matrix is left as it
        // is.
        if (d == null || focusRect.isEmpty() || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // The larger ratio makes both sides cover the box; a 400x300 picture and an 850x850 box
        // give max(2.125, 2.833), so the picture becomes 1133x850.
        float scale = Math.max(focusRect.width() / dw, focusRect.height() / dh);
        minScale = scale;
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        // Centres the scaled picture on the box's centre, so equal amounts spill over each side.
        imageMatrix.postTranslate(focusRect.centerX() - dw * scale / 2f, focusRect.centerY() - dh * scale / 2f);
        setImageMatrix(imageMatrix);
    }

    private float getCurrentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // Every scale this class applies is uniform and the matrix is never rotated, so the X
        // scale is the whole zoom.
        return values[Matrix.MSCALE_X];
    }

    /**
     * The picture's bounds in view coordinates under the current matrix; the caller must have
     * checked that a drawable exists.
     */
    private RectF getImageRect() {
        Drawable d = getDrawable();
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        imageMatrix.mapRect(rect);
        return rect;
    }

    /**
     * Keeps the focus box covered: scales up if the picture became smaller than the box, then
     * moves it so no edge lies inside the box.
     */
    private void fixBounds() {
        if (getDrawable() == null || focusRect.isEmpty()) return;
        RectF rect = getImageRect();
        // The picture can be smaller than the box only after rounding or a pinch clamp; it is
        // scaled about the box's centre until both sides cover it.
        if (rect.width() < focusRect.width() || rect.height() < focusRect.height()) {
            float factor = Math.max(focusRect.width() / rect.width(), focusRect.height() / rect.height());
            imageMatrix.postScale(factor, factor, focusRect.centerX(), focusRect.centerY());
            rect = getImageRect();
        }
        float dx = 0;
        float dy = 0;
        // Once the picture is at least as big as the box, at most one edge per axis can be inside
        // it, so one shift per axis closes the gap.
        if (rect.left > focusRect.left) dx = focusRect.left - rect.left;
        else if (rect.right < focusRect.right) dx = focusRect.right - rect.right;
        if (rect.top > focusRect.top) dy = focusRect.top - rect.top;
        else if (rect.bottom < focusRect.bottom) dy = focusRect.bottom - rect.bottom;
        imageMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no picture or no box, touches get the default ImageView handling.
        if (getDrawable() == null || focusRect.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees every event first, so a pinch updates the matrix before the drag
        // handling below runs.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                int index = event.getActionIndex();
                // When the dragging finger lifts, the other finger takes over from its current
                // position, so the picture does not jump.
                if (event.getPointerId(index) == activePointerId) {
                    int newIndex = index == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // If the tracked pointer has disappeared from the event, the first pointer is used
                // instead of failing.
                int index = event.findPointerIndex(activePointerId);
                if (index < 0) {
                    index = 0;
                    activePointerId = event.getPointerId(0);
                }
                float x = event.getX(index);
                float y = event.getY(index);
                // During a pinch only the last position is updated, so dragging resumes from where
                // the fingers are when the pinch ends.
                if (!scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(x - lastX, y - lastY);
                    fixBounds();
                    setImageMatrix(imageMatrix);
                }
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                break;
            default:
                break;
        }
        // Returning true keeps the gesture's later events coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusRect.isEmpty()) return;
        maskPath.reset();
        // Even-odd filling turns the inner shape into a hole, so only the area outside the box is
        // dimmed.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (style == Style.CIRCLE) {
            maskPath.addOval(focusRect, Path.Direction.CW);
        } else {
            maskPath.addRect(focusRect, Path.Direction.CW);
        }
        canvas.drawPath(maskPath, maskPaint);
        if (style == Style.CIRCLE) {
            canvas.drawOval(focusRect, borderPaint);
        } else {
            canvas.drawRect(focusRect, borderPaint);
        }
    }

    // ------------------------------------------------------------------ crop

    /**
     * 裁剪出裁剪框里的图片.
     * <p>
     * The output fits in expectWidth x expectHeight without distortion (equal to it when the box
     * has that ratio); 0 or less for either keeps the picture's own pixel size. A circle is cut as
     * a circle on transparency unless isSaveRectangle, which keeps its square.
     *
     * @return the bitmap, or null when there is no picture or no layout yet
     */
    public Bitmap getCropBitmap(int expectWidth, int expectHeight, boolean isSaveRectangle) {
        Bitmap source = getSourceBitmap();
        if (source == null || focusRect.isEmpty()) {
            return null;
        }
        Drawable d = getDrawable();
        // The intrinsic size may differ from the bitmap's pixel size, so drawable coordinates are
        // scaled to bitmap pixels on each axis.
        float toBitmapX = (float) source.getWidth() / d.getIntrinsicWidth();
        float toBitmapY = (float) source.getHeight() / d.getIntrinsicHeight();
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as one at zero scale, gives no crop.
        if (!imageMatrix.invert(inverse)) {
            return null;
        }
        RectF srcRectF = new RectF(focusRect);
        // The inverse maps the box from view coordinates into drawable coordinates; with scale
        // 2.833 an 850 px box covers 300 drawable units.
        inverse.mapRect(srcRectF);
        srcRectF.left *= toBitmapX;
        srcRectF.right *= toBitmapX;
        srcRectF.top *= toBitmapY;
        srcRectF.bottom *= toBitmapY;
        Rect srcRect = new Rect();
        srcRectF.round(srcRect);
        // The rounded region is clipped to the bitmap; if nothing is left, null is returned.
        if (!srcRect.intersect(0, 0, source.getWidth(), source.getHeight()) || srcRect.width() <= 0 || srcRect.height() <= 0) {
            return null;
        }
        int outW = srcRect.width();
        int outH = srcRect.height();
        // One scale keeps the proportions; a 300x300 region with expect 600x400 gives min(2,
        // 1.333), so 400x400, and each side is at least 1 px.
        if (expectWidth > 0 && expectHeight > 0) {
            float scale = Math.min((float) expectWidth / outW, (float) expectHeight / outH);
            outW = Math.max(1, Math.round(outW * scale));
            outH = Math.max(1, Math.round(outH * scale));
        }
        // The shape is cut as a circle only for the CIRCLE style and only when a rectangle was not
        // asked for.
        boolean circle = style == Style.CIRCLE && !isSaveRectangle;
        Bitmap out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (circle) {
            Path clip = new Path();
            clip.addOval(new RectF(0, 0, outW, outH), Path.Direction.CW);
            // Clipping to the oval leaves the corners transparent in the ARGB bitmap.
            canvas.clipPath(clip);
        }
        // The source region is stretched into the output size, with bitmap filtering to smooth the
        // scaling.
        canvas.drawBitmap(source, srcRect, new Rect(0, 0, outW, outH), paint);
        return out;
    }

    /**
     * 裁剪并保存到 folder 下的新文件 (png for a circle cut, jpg otherwise).
     *
     * @return the file, or null when nothing could be cut or written
     */
    public File saveBitmapToFile(File folder, int expectWidth, int expectHeight, boolean isSaveRectangle) {
        Bitmap bitmap = getCropBitmap(expectWidth, expectHeight, isSaveRectangle);
        if (bitmap == null) {
            return null;
        }
        // PNG keeps the circle's transparent corners; the same condition also decides the clip in
        // getCropBitmap.
        boolean png = style == Style.CIRCLE && !isSaveRectangle;
        // A folder that neither exists nor can be created gives null before any file is opened.
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        // The name is a timestamp to the millisecond plus an extension that matches the format.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINA).format(new Date()) + (png ? ".png" : ".jpg");
        File file = new File(folder, name);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            Bitmap toWrite = bitmap;
            if (!png) {
                // JPEG has no alpha: draw on white so transparent parts do not turn black.
                toWrite = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(toWrite);
                canvas.drawColor(0xFFFFFFFF);
                canvas.drawBitmap(bitmap, 0, 0, null);
            }
            // The quality of 90 affects JPEG only; PNG is lossless. If compress fails, the partial
            // file is deleted.
            if (!toWrite.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out)) {
                file.delete();
                return null;
            }
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        } finally {
            // The stream is closed on every path, including the early returns inside try.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private Bitmap getSourceBitmap() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        // A BitmapDrawable's own bitmap is used directly, without copying it.
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
            return ((BitmapDrawable) d).getBitmap();
        }
        // Any other drawable is drawn at its intrinsic size into a new bitmap, which matches the
        // 1:1 factors computed in getCropBitmap.
        Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);
        return bitmap;
    }
}
