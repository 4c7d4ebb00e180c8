/*
 * Requests the default project with an empty parameter map and returns the API's Flowable of the
 * result.
 */
package com.garbenor.myoffice.task

import com.garbenor.myoffice.entity.Project
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 *   获取默认园区的任务
 **/
class DefaultProjectTask : RxDataAsyncTask<Project, ResultEntity<Project>>() {

    override fun loadDataAsyncTask(): Flowable<ResultEntity<Project>> {

        // A new empty map is sent on each call.
        return RetrofitHelper.api().defaultProject(mutableMapOf())

    }


}
