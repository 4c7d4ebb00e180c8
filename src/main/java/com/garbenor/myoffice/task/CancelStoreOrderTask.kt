/*
 * Cancels a store order by sending its id under the key order_id, and returns the API's Flowable
 * result.
 */
package com.garbenor.myoffice.task

import com.google.gson.JsonObject
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class CancelStoreOrderTask(
    private val orderId: String
) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {

    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>> {

      val  map = mutableMapOf<String,String>()

        // The id is sent as given, with no check for an empty value.
        map["order_id"] = orderId
        return RetrofitHelper.api().cancelStoreOrder(map)

    }
}
