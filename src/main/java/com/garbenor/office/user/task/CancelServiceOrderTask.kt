/*
 * Cancels a service order. The orderId property goes to cancelServiceOrder, and the result is a
 * JsonObject inside ResultEntity.
 */
package com.garbenor.office.user.task

import com.google.gson.JsonObject
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class CancelServiceOrderTask(private val orderId: String): RxDataAsyncTask<JsonObject,ResultEntity<JsonObject>>() {

    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>> {
        val map = mutableMapOf<String,String>()
        // The property name orderId differs from the key order_id that the request carries.
        map["order_id"] = orderId
        return RetrofitHelper.api().cancelServiceOrder(map)
    }

}
