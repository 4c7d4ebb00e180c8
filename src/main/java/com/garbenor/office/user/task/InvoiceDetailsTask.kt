/*
 * Fetches one invoice's details. invoiceId is sent under the key invoice_id to invoiceDetails, and
 * the reply is typed as InvoiceDetails in a ResultEntity.
 */
package com.garbenor.office.user.task

import com.garbenor.office.user.entity.mine.InvoiceDetails
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class InvoiceDetailsTask(private val invoiceId: String): RxDataAsyncTask<InvoiceDetails, ResultEntity<InvoiceDetails>>() {

    override fun loadDataAsyncTask(): Flowable<ResultEntity<InvoiceDetails>> {
        val map = mutableMapOf<String, String>()
        // The key uses snake case although the property does not.
        map["invoice_id"] = invoiceId
        return RetrofitHelper.api().invoiceDetails(map)
    }
}
