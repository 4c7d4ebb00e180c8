/*
 * Changes the password: phone, verification code and new password go together in
 * ModifyPasswordTask, and success is reported by modfiyPasswordSuccess.
 */
package com.garbenor.office.user.presenter

import com.google.gson.JsonObject
import com.garbenor.myoffice.presenter.SendVerifyCodePresenter
import com.garbenor.office.user.contract.ModifyPasswordContract
import com.garbenor.office.user.task.ModifyPasswordTask
import com.valrinor.framework.requset.NetWorkCallBack

/**
 * The verification code (type 4) is sent by the inherited senVerCode.
 */
class ModifyPasswordPresenter(view: ModifyPasswordContract.View) :
    SendVerifyCodePresenter<ModifyPasswordContract.View>(view), ModifyPasswordContract.Presenter {

    override fun modfiyPassword(phone: String, verifyCode: String, password: String) {
        taskHelper.execute(ModifyPasswordTask(phone, verifyCode, password), object : NetWorkCallBack<JsonObject>(view) {
            override fun onPostExecuteSuccess(task: Any?, data: JsonObject?) {
                // Runs for any successful answer, whether data is null or not.
                view.modfiyPasswordSuccess()
            }
        })
    }
}
