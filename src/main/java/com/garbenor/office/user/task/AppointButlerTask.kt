/*
 * Books a butler appointment. steward_id and order_time go into one map for appointmentButler, and
 * the result comes back as an untyped JsonObject in a ResultEntity.
 */
package com.garbenor.office.user.task

import com.google.gson.JsonObject
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class AppointButlerTask(private val steward_id:String,private val order_time:Long) : RxDataAsyncTask<JsonObject,ResultEntity<JsonObject>>(){

    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>> {
        val map = mutableMapOf<String,Any>()
        map["steward_id"] = steward_id
        // order_time stays a Long in the map, so its units are whatever the caller passed; nothing
        // converts it here.
        map["order_time"] = order_time
        return RetrofitHelper.api().appointmentButler(map)
    }

}
