/*
 * Asks the API's orderUnRead call for a JsonObject result. The task takes no arguments and sends
 * an empty parameter map, so every call sends the same request.
 */
package com.garbenor.office.user.task

import com.google.gson.JsonObject
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class OrderUnReadTask:RxDataAsyncTask<JsonObject,ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>> {
        val params = LinkedHashMap<String,String>()
        return RetrofitHelper.api().orderUnRead(params)
    }
}
