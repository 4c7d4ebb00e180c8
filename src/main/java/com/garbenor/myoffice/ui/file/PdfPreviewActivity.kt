/*
 * Shows a PDF downloaded from the "url" intent extra. initialize shows the loading dialog, opens
 * the URL stream off the calling thread and passes it to PdfLoadConsumer, which renders it into
 * the PDFView and dismisses the loading dialog when loading completes or fails.
 */
package com.garbenor.myoffice.ui.file

import com.garbenor.myoffice.R
import com.valrinor.framework.abs.contract.BaseContract.BasePresenter
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.RxSchedulers

import io.reactivex.Flowable

import java.net.URL

/**
 * Package:        com.garbenor.myoffice.ui.file
 * ClassName:      PdfPreviewActivity
 * Description:    pdf预览
 */
class PdfPreviewActivity : BaseActivity<BasePresenter>() {
    private val url: String by lazy { intent.getStringExtra("url") }
    override fun getLayoutResId(): Int = R.layout.activity_pdf_preview

    override fun initPresenter(): BasePresenter? = null

    override fun initialize() {
        //显示loading弹窗
        showLoading()
        // fromCallable defers opening the connection until subscribe, and applyFlowableAsync
        // applies the project's thread switching to the download.
        Flowable.fromCallable {
            URL(url).openConnection().getInputStream()
        }.compose(RxSchedulers.applyFlowableAsync())
                .subscribe(PdfLoadConsumer(this))
    }
}
