/*
 * Requests the ServiceQuote for one order by sending its id as order_id to the API's serviceQuote
 * call. The resulting Flowable is returned unchanged to the task base.
 */
package com.garbenor.office.user.task

import com.garbenor.office.user.entity.mine.ServiceQuote
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class ServiceQuoteTask(
        private val order_id:String
) : RxDataAsyncTask<ServiceQuote, ResultEntity<ServiceQuote>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<ServiceQuote>> {
        val map = mutableMapOf("order_id" to order_id)
        return RetrofitHelper.api().serviceQuote(map)
    }
}
