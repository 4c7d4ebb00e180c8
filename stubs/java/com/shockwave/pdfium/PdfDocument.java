// Stand-in for the native pdfium layer of com.github.mhiew:pdfium-android (Android-only .so files); pages are read and drawn by Apache PDFBox.
package com.shockwave.pdfium;

import android.graphics.RectF;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

/** An open document: the PDFBox document and its renderer. Made by PdfiumCore.newDocument. */
public class PdfDocument {
    final PDDocument document;
    final PDFRenderer renderer;

    PdfDocument(PDDocument document) {
        this.document = document;
        this.renderer = new PDFRenderer(document);
    }

    /** The document's information; the viewer only passes it on. */
    public static class Meta {
    }

    /** An outline entry; the viewer only passes the (empty) outline on. */
    public static class Bookmark {
    }

    /** A link area of a page and where it leads. */
    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
