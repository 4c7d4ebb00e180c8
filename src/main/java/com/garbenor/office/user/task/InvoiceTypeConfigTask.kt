/*
 * Loads the invoice type configuration. It takes no input and calls invoiceTypeConfig with an
 * empty map.
 */
package com.garbenor.office.user.task

import com.garbenor.office.user.entity.mine.InvoiceConfig
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class InvoiceTypeConfigTask: RxDataAsyncTask<InvoiceConfig, ResultEntity<InvoiceConfig>>() {

    override fun loadDataAsyncTask(): Flowable<ResultEntity<InvoiceConfig>> {
        // The map stays empty but is still passed, because the api method takes a parameter map.
        val map = hashMapOf<String, Any>()
        return RetrofitHelper.api().invoiceTypeConfig(map)
    }

}
