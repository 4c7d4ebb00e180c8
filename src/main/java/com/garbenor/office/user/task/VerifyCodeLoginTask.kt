/*
 * Logs in with a phone number and a verification code and returns the Flowable of User from
 * RetrofitHelper.api().verifyCodeLogin.
 */
package com.garbenor.office.user.task

import com.garbenor.office.user.entity.User
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask

import io.reactivex.Flowable

class VerifyCodeLoginTask(
    private val phone: String ,
    private val password: String
) : RxDataAsyncTask<User, ResultEntity<User>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<User>> {
        // The value held in password is sent under the key code, not password. Both keys are
        // always present.
        val map   = mutableMapOf(
            "phone" to phone ,
            "code" to password
        )
        return RetrofitHelper.api().verifyCodeLogin(map)
    }
}
