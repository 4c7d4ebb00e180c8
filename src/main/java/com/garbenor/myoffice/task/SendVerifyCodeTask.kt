package com.garbenor.myoffice.task

import com.google.gson.JsonObject
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask

import io.reactivex.Flowable

class SendVerifyCodeTask(private val phone : String, private val type : Int) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>(){

    /**
     * Values for the type argument. The constructor does not check that type is one of these, and
     * any Int is sent as given.
     */
    companion object {
        const val INVESTMENT = 1
        const val CHANNEL = 2
        const val LOGIN_OR_REGSITER = 3
        const val USER_MODIFY_PASSWORD = 4
        const val BIND_PHONE = 5
        const val USER_MODIFY_PHONE_ORIGINAL = 6
        const val USER_MODFIY_PHONE_NEW = 7
        const val MODFIY_PASSWORD_BULTER = 8
        const val MODIFY_PHONE_ORIGINAL_BULTER = 9
        const val MODFIY_PHONE_NEW_BULTER = 10
    }

    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>> {
        val map = mutableMapOf<String, Any>()
        map["phone"] = phone
        // type stays an Int in the map rather than being converted to a string.
        map["type"] = type
        return  RetrofitHelper.api().sendCode(map)
    }
}
