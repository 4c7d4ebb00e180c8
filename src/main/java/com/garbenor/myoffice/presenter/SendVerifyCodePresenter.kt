/*
 * Asks the server to send a verification code to a phone number, with type passed through, and
 * reports success or failure to the view.
 */
package com.garbenor.myoffice.presenter

import com.google.gson.JsonObject
import com.garbenor.myoffice.contract.SendCodeContract
import com.garbenor.myoffice.task.SendVerifyCodeTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.mvchelper.task.IAsyncTask
import com.valrinor.framework.requset.NetWorkCallBack

open class SendVerifyCodePresenter<VIEW : SendCodeContract.View>(view: VIEW) : BasePresenter<VIEW>(view),
        SendCodeContract.Presenter {
    override fun senVerCode(mobilePhone: String, type: Int) {
        taskHelper.execute(SendVerifyCodeTask(mobilePhone, type), object : NetWorkCallBack<JsonObject>(getView()) {
            // The parameter is non-null JsonObject, so the server's reply is passed to the view
            // unchanged.
            override fun onPostExecuteSuccess(task: Any?, jsonObject: JsonObject) {
                getView().vercodeSendSuccess(jsonObject)
            }

            override fun onPostExecuteFailure(task: Any?, exception: Exception) {
                // The base failure handling runs first, then the view's own failure hook gets the
                // same exception, so both take place.
                super.onPostExecuteFailure(task, exception)
                getView().vercodeSendFailure(exception)
            }
        })
    }


}
