// Stand-in for the native pdfium layer of com.github.mhiew:pdfium-android (Android-only .so files); pages are read and drawn by Apache PDFBox.
package com.shockwave.pdfium.util;

/** A page size scaled to the view, in fractional pixels. */
public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
