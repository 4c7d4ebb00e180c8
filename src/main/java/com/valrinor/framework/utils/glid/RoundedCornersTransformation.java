/*
 * A Glide transformation that redraws a bitmap through a rounded-rectangle path whose per-corner
 * radii come from cornerRadii. Outside the curve of each chosen corner the result is left
 * transparent. radius and cornerType are fixed at construction, and equals, hashCode and
 * updateDiskCacheKey are all built from those two fields plus the class ID. Glide's memory and
 * disk caches therefore reuse a result only for the same radius and the same corner choice.
 */
package com.valrinor.framework.utils.glid;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：rounds only the corners chosen by {@link CornerType}, the others stay square.
 * Apply it after a crop (e.g. CenterCrop) so the corners sit on the view's edges.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Prefix of the disk cache key; changing it leaves every result already cached on disk
     * unreachable.
     */
    private static final String ID = "com.valrinor.framework.utils.glid.RoundedCornersTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /** 需要圆角的位置 */
    public enum CornerType {
        ALL,
        TOP, BOTTOM, LEFT, RIGHT,
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }

    private final int radius;
    private final CornerType cornerType;

    /**
     * @param radius     corner radius in pixels
     * @param cornerType which corners are rounded; null means all of them
     */
    public RoundedCornersTransformation(int radius, CornerType cornerType) {
        // A negative radius becomes 0, which gives all-zero radii and a plain rectangular copy of
        // the bitmap.
        this.radius = Math.max(0, radius);
        this.cornerType = cornerType == null ? CornerType.ALL : cornerType;
    }

    public int getRadius() {
        return radius;
    }

    public CornerType getCornerType() {
        return cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the input bitmap's size and ignores outWidth and outHeight, so any crop
        // that sets the size has to run before this transformation.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marks the result as having alpha so the undrawn pixels outside the rounded corners stay
        // transparent.
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Because result and toTransform have the same size, the shader paints each source pixel
        // at the same coordinates.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), cornerRadii(), Path.Direction.CW);

        Canvas canvas = new Canvas(result);
        canvas.drawPath(path, paint);
        // Detaches result from the canvas before it is returned.
        canvas.setBitmap(null);
        return result;
    }

    /**
     * The 8 radii Path.addRoundRect takes: (x, y) for top-left, top-right, bottom-right,
     * bottom-left.
     */
    float[] cornerRadii() {
        // Example: TOP with radius 20 sets tl and tr, giving {20, 20, 20, 20, 0, 0, 0, 0}, and
        // BOTTOM gives {0, 0, 0, 0, 20, 20, 20, 20}. The switch covers each CornerType, and the
        // constructor keeps cornerType from being null.
        boolean tl = false, tr = false, br = false, bl = false;
        switch (cornerType) {
            case ALL:
                tl = tr = br = bl = true;
                break;
            case TOP:
                tl = tr = true;
                break;
            case BOTTOM:
                bl = br = true;
                break;
            case LEFT:
                tl = bl = true;
                break;
            case RIGHT:
                tr = br = true;
                break;
            case TOP_LEFT:
                tl = true;
                break;
            case TOP_RIGHT:
                tr = true;
                break;
            case BOTTOM_LEFT:
                bl = true;
                break;
            case BOTTOM_RIGHT:
                br = true;
                break;
        }
        float r = radius;
        return new float[]{
                tl ? r : 0, tl ? r : 0,
                tr ? r : 0, tr ? r : 0,
                br ? r : 0, br ? r : 0,
                bl ? r : 0, bl ? r : 0};
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return radius == other.radius && cornerType == other.cornerType;
    }

    @Override
    public int hashCode() {
        // Equal instances share radius and cornerType, so they get equal hashes. For example,
        // radius 8 with TOP (ordinal 1) adds 8010 to the ID's hash.
        return ID.hashCode() + radius * 1000 + cornerType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Writes radius and then the corner type's ordinal as two big-endian ints. Reordering
        // CornerType changes the key of results already cached on disk.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(cornerType.ordinal()).array());
    }
}
