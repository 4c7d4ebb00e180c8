package com.garbenor.myoffice.task

import com.google.gson.JsonObject
import com.garbenor.myoffice.http.RetrofitHelper
import com.garbenor.myoffice.utils.OfficeClient
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask

import io.reactivex.Flowable

class UnReadTask : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>(){
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>> {

        val map = mutableMapOf<String, Int>()
        // cate follows the logged-in user's type, which is read each time the request is built.
        map["cate"] = OfficeClient.instance.getUserInfo().userType
        return RetrofitHelper.api().unRedDot(map)
    }
}
