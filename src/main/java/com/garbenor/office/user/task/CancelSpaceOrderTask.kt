/*
 * Cancels a space order by sending order_id to cancelSpaceOrder. The reply is a JsonObject wrapped
 * in ResultEntity.
 */
package com.garbenor.office.user.task

import com.google.gson.JsonObject
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class CancelSpaceOrderTask(private val order_id:String) : RxDataAsyncTask<JsonObject,ResultEntity<JsonObject>>(){

    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>> {
        val map = mutableMapOf<String,String>()
        // The id is sent as given, without any empty check.
        map["order_id"] = order_id
        return RetrofitHelper.api().cancelSpaceOrder(map)
    }

}
