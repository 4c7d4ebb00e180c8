/*
 * Fetches an invoice quote for one type. The Int is sent unchanged under the key type to
 * invoiceQuote, and the reply is parsed as InvoiceQuote.
 */
package com.garbenor.office.user.task

import com.garbenor.office.user.entity.mine.InvoiceQuote
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class InvoiceQuoteTask(private val type: Int): RxDataAsyncTask<InvoiceQuote, ResultEntity<InvoiceQuote>>() {

    override fun loadDataAsyncTask(): Flowable<ResultEntity<InvoiceQuote>> {
        // The map is typed String to Int because type is its only entry.
        val map = mutableMapOf<String, Int>()
        map["type"] = type
        return RetrofitHelper.api().invoiceQuote(map)
    }
}
