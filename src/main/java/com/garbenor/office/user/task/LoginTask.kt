/*
 * Logs in with a phone number and password through passwordlogin. It returns the User wrapped in
 * ResultEntity.
 */
package com.garbenor.office.user.task

import com.garbenor.office.user.entity.User
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class LoginTask(private val phone:String,private val password:String) : RxDataAsyncTask<User, ResultEntity<User>>(){

    override fun loadDataAsyncTask(): Flowable<ResultEntity<User>> {
        val map = mutableMapOf<String,String>()
        map["phone"] = phone
        // The password goes into the map exactly as given; nothing here hashes, trims or checks
        // it.
        map["password"] = password
        return RetrofitHelper.api().passwordlogin(map)
    }

}
