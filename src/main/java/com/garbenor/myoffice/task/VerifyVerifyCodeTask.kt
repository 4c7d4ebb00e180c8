package com.garbenor.myoffice.task

import com.google.gson.JsonObject
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask

import io.reactivex.Flowable

class VerifyVerifyCodeTask(private val phone : String, private val code : String, private val type : Int) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>(){
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>> {
        val map = mutableMapOf<String, Any>()
        map["phone"] = phone
        map["code"] = code
        // type is sent as an Int, under the keys phone, code and type, the same way
        // SendVerifyCodeTask sends it.
        map["type"] = type
        return  RetrofitHelper.api().verifyVerifyCode(map)
    }
}
