/*
 * Submits a workstation appointment. The seven required constructor values go into a string map
 * under their own names. Email and remark are added only when they are non-null and non-empty. The
 * map is passed to RetrofitHelper.api().stationAppointment, and that Flowable is returned.
 */
package com.garbenor.office.user.task

import com.google.gson.JsonObject
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask

import io.reactivex.Flowable

/**
 * 工位预约
 */

class StationAppointmentTask       (
    private val station_id : String ,
    private val order_time : String ,
    private val duration : String ,
    private val number : String ,
    private val name : String ,
    private val id_card : String ,
    private val phone : String ,
    private val email : String? = null,
    private val remark : String? = null
) : RxDataAsyncTask<JsonObject , ResultEntity<JsonObject>> (){
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>> {
        // duration and number are strings here, so they are sent exactly as the caller formatted
        // them, with no parsing or range check.
        var map = mutableMapOf(
            "station_id" to station_id ,
            "order_time" to order_time ,
            "duration" to duration ,
            "number" to number ,
            "name" to name ,
            "id_card" to id_card ,
            "phone" to phone
        )
        // An empty email or remark is left out entirely rather than sent as an empty value.
        email?.let {
            if (!it.isNullOrEmpty())
                map.put("email" , it)
        }
        remark?.let {
            if (!it.isNullOrEmpty())
                map.put("remark" , it)
        }

        return RetrofitHelper.api().stationAppointment(map)
    }

}
