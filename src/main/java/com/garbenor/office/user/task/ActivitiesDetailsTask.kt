/*
 * Requests one activity's details by sending the constructor's id as the single parameter
 * active_id. It returns the activitiesDetails Flowable of ResultEntity<ActivitiesDetails>
 * unchanged.
 */
package com.garbenor.office.user.task

import com.garbenor.office.user.entity.ActivitiesDetails
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class ActivitiesDetailsTask(private val active_id:String) : RxDataAsyncTask<ActivitiesDetails,ResultEntity<ActivitiesDetails>>(){

    override fun loadDataAsyncTask(): Flowable<ResultEntity<ActivitiesDetails>> {
        // A new one-entry map is built on every call.
        val map = mutableMapOf<String,String>()
        map["active_id"] = active_id
        return RetrofitHelper.api().activitiesDetails(map)
    }
}
