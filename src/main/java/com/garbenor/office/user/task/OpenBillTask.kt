/*
 * Opens a bill by its id. billId is sent under the plain key id to openBill, and the result is a
 * JsonObject.
 */
package com.garbenor.office.user.task

import com.google.gson.JsonObject
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class OpenBillTask(private val billId: String): RxDataAsyncTask<JsonObject,ResultEntity<JsonObject>>() {

    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>> {
        val map = mutableMapOf<String,String>()
        // Here the key is id, unlike the order_id key that the cancel tasks use.
        map["id"] = billId
        return RetrofitHelper.api().openBill(map)
    }
}
