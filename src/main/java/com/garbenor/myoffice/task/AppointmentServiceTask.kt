/*
 * Wraps one API call that sends an order's increment_id and order_time as a string map, and
 * returns the response as a Flowable of a JsonObject result.
 */
package com.garbenor.myoffice.task

import com.google.gson.JsonObject
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class AppointmentServiceTask(
    private val increment_id: String,
    private val order_time: String
) :
    RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {


    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>> {

        val map = mutableMapOf<String, String>()

        map["increment_id"] = increment_id
        map["order_time"] = order_time

        // Both values are sent as given, even when they are empty.
        return RetrofitHelper.api().appointmentService(map)

    }

}
