/*
 * Fetches ShareSpace data for the given id and time through the API's sharedSpace call.
 */
package com.garbenor.office.user.task

import com.garbenor.office.user.entity.home.ShareSpace
import com.garbenor.office.user.http.RetrofitHelper
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class PubPeaceTask(private val id:String, private val time:String): RxDataAsyncTask<ShareSpace, ResultEntity<ShareSpace>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<ShareSpace>> {
        // time goes out under the key time_day. uid is read from AppConfig's current user and
        // converted with toString when loading runs, not when the task is constructed.
        val map = mutableMapOf("id" to id,"time_day" to time,"uid" to  AppConfig.instance.user.userId.toString())
        return RetrofitHelper.api().sharedSpace(map)
    }
}
