/*
 * Loads invoice entries filtered by the invoiceType given at construction, which is written into
 * the params map as type before each API call.
 */
package com.garbenor.office.user.dataSource

import com.garbenor.office.user.entity.mine.OpenInvoice
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity

import io.reactivex.Flowable

class OpenInvoiceSource(private val invoiceType: Int):RxDataSource<OpenInvoice, List<OpenInvoice>>() {
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<OpenInvoice>>> {
        params["type"] = invoiceType
        return RetrofitHelper.api().openInvoiceList(params)
    }
}
