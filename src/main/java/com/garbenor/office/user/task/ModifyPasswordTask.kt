/*
 * Changes a password using a verification code. phone, code and the new password are sent together
 * to modifyPassword, and the result is a JsonObject.
 */
package com.garbenor.office.user.task

import com.google.gson.JsonObject
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class ModifyPasswordTask(private val phone:String,private val verifyCode:String,
                         private val password:String) : RxDataAsyncTask<JsonObject,ResultEntity<JsonObject>>(){

    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>> {
        val map = mutableMapOf<String,String>()
        map["phone"] = phone
        // The constructor's verifyCode is sent under the key code, while phone and password keep
        // their own names.
        map["code"] = verifyCode
        map["password"] = password
        return RetrofitHelper.api().modifyPassword(map)

    }

}
