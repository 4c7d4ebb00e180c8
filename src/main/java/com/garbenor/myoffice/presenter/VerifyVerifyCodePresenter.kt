/*
 * Sends a phone, an SMS code and a type for checking and reports the outcome to the view. Because
 * it extends SendVerifyCodePresenter, one presenter serves both sending and checking a code.
 */
package com.garbenor.myoffice.presenter

import com.google.gson.JsonObject
import com.garbenor.myoffice.contract.VerfiyVerfiyCodeContract
import com.garbenor.myoffice.task.VerifyVerifyCodeTask
import com.valrinor.framework.requset.NetWorkCallBack

/**
 * 校验验证码
 */
open class VerifyVerifyCodePresenter<VIEW : VerfiyVerfiyCodeContract.View>(view: VIEW) :
    SendVerifyCodePresenter<VIEW>(view), VerfiyVerfiyCodeContract.Presenter {

    override fun verifyVerifyCode(phone: String, smsCode: String, type: Int) {

        taskHelper.execute(VerifyVerifyCodeTask(phone, smsCode, type), object :
            NetWorkCallBack<JsonObject>(view) {
            // The response body is ignored, so any success counts as a verified code.
            override fun onPostExecuteSuccess(task: Any, jsonObject: JsonObject) {
                view.verifySuccess()
            }

            override fun onPostExecuteFailure(task: Any, exception: Exception) {
                // The base failure handling runs first, then the view's own verifyFailure.
                super.onPostExecuteFailure(task, exception)
                view.verifyFailure(exception)
            }
        })

    }

}
