package com.garbenor.zxing.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class EncodingUtils {

    /** The logo covers at most this fraction of the code's width and height. */
    private static final float LOGO_SCALE = 0.2f;

    private EncodingUtils() {
    }

    /**
     * 生成二维码图片：black modules on white, UTF-8, a one-module quiet zone, scaled to
     * widthPix x heightPix. When logoBm is given it is drawn centred over the code (at most a
     * fifth of its size, aspect kept) and the highest error correction (H) keeps the code
     * readable; without a logo level M is used.
     *
     * @return the bitmap, or null for empty text, a non-positive size or text too long to encode
     */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logoBm) {
        if (content == null || content.isEmpty() || widthPix <= 0 || heightPix <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        hints.put(EncodeHintType.ERROR_CORRECTION,
                logoBm != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logoBm != null) {
            bitmap = addLogo(bitmap, logoBm);
        }
        return bitmap;
    }

    /**
     * Draws logo centred on src, scaled down (never up) to fit LOGO_SCALE of src.
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (logoWidth <= 0 || logoHeight <= 0) {
            return src;
        }
        float scale = Math.min(1f, Math.min(srcWidth * LOGO_SCALE / logoWidth, srcHeight * LOGO_SCALE / logoHeight));
        float drawWidth = logoWidth * scale;
        float drawHeight = logoHeight * scale;
        float left = (srcWidth - drawWidth) / 2f;
        float top = (srcHeight - drawHeight) / 2f;
        Canvas canvas = new Canvas(src);
        canvas.drawBitmap(logo, new Rect(0, 0, logoWidth, logoHeight),
                new RectF(left, top, left + drawWidth, top + drawHeight), null);
        return src;
    }
}
