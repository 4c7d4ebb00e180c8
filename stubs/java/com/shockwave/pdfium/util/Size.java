// Stand-in for the native pdfium layer of com.github.mhiew:pdfium-android (Android-only .so files); pages are read and drawn by Apache PDFBox.
package com.shockwave.pdfium.util;

/** A page size in whole pixels. */
public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
