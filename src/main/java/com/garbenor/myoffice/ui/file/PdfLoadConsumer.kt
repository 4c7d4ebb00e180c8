package com.garbenor.myoffice.ui.file

import android.graphics.Canvas
import android.view.MotionEvent

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.link.DefaultLinkHandler
import com.github.barteksc.pdfviewer.listener.OnDrawListener
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnLongPressListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener
import com.github.barteksc.pdfviewer.listener.OnRenderListener
import com.github.barteksc.pdfviewer.listener.OnTapListener
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.garbenor.myoffice.R

import io.reactivex.functions.Consumer

import java.io.InputStream

/**
 * Package:        com.garbenor.myoffice.ui.file
 * ClassName:      PdfLoadConsumer
 * Description:    将下载的pdf流加载到PDFView
 */
class PdfLoadConsumer(private val activity: PdfPreviewActivity) : Consumer<InputStream> {
    /**
     * Takes the open stream and hands it to PDFView. Only onLoad and onError do any work; the
     * other listeners are empty.
     */
    override fun accept(inputStream: InputStream) {
        // Looked up on each call, so the activity's layout must already contain R.id.pdfView.
        val pdfView = activity.findViewById<PDFView>(R.id.pdfView)
        pdfView.fromStream(inputStream) // all pages are displayed by default
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                // allows to draw something on the current page, usually visible in the middle of the screen
                .onDraw(object : OnDrawListener {
                    override fun onLayerDrawn(canvas: Canvas?, pageWidth: Float, pageHeight: Float, displayedPage: Int) {

                    }
                })
                // allows to draw something on all pages, separately for every page. Called only for visible pages
                .onDrawAll(object : OnDrawListener {
                    override fun onLayerDrawn(canvas: Canvas?, pageWidth: Float, pageHeight: Float, displayedPage: Int) {

                    }
                })
                .onLoad(object : OnLoadCompleteListener {
                    override fun loadComplete(nbPages: Int) {
                        // Closes the loading dialog that PdfPreviewActivity showed before the
                        // download.
                        activity.dismissLoading()
                    }
                }) // called after document is loaded and starts to be rendered
                .onPageChange(object : OnPageChangeListener {
                    override fun onPageChanged(page: Int, pageCount: Int) {

                    }
                })
                .onPageScroll(object : OnPageScrollListener {
                    override fun onPageScrolled(page: Int, positionOffset: Float) {

                    }
                })
                .onError(object : OnErrorListener {
                    override fun onError(t: Throwable?) {
                        // Also closes the loading dialog on failure, so a bad stream or document
                        // does not leave it on screen.
                        activity.dismissLoading()
                    }
                })
                .onPageError(object : OnPageErrorListener {
                    override fun onPageError(page: Int, t: Throwable?) {

                    }
                })
                .onRender(object : OnRenderListener {
                    override fun onInitiallyRendered(nbPages: Int) {

                    }
                }) // called on single tap, return true if handled, false to toggle scroll handle visibility
                .onTap(object : OnTapListener {
                    override fun onTap(e: MotionEvent?): Boolean {
                        // Returning true marks the tap as handled, so it does not toggle the
                        // scroll handle.
                        return true
                    }
                })
                .onLongPress(object : OnLongPressListener {
                    override fun onLongPress(e: MotionEvent?) {

                    }
                })
                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                // spacing between pages in dp. To define spacing color, set view background
                .spacing(0)
                .autoSpacing(false) // add dynamic spacing to fit each page on its own on the screen
                .linkHandler(DefaultLinkHandler(activity.findViewById<PDFView>(R.id.pdfView)))
                .pageFitPolicy(FitPolicy.WIDTH) // mode to fit pages in the view
                .fitEachPage(false) // fit each page to the view, else smaller pages are scaled relative to largest page.
                .pageSnap(false) // snap pages to screen boundaries
                .pageFling(false) // make a fling change only a single page like ViewPager
                .nightMode(false) // toggle night mode
                .load()
    }
}
