/*
 * Books a service by running an appointment task with the service id and chosen time, then reports
 * the server's order id back to the view once the request succeeds.
 */
package com.garbenor.myoffice.presenter

import com.google.gson.JsonObject
import com.garbenor.myoffice.contract.AddServiceContract
import com.garbenor.myoffice.task.AppointmentServiceTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack

class AddServicePresenter(view: AddServiceContract.View) : BasePresenter<AddServiceContract.View>(view), AddServiceContract.Presenter {

    override fun appointment(increment_id: String, order_time: String) {
        taskHelper.execute(AppointmentServiceTask(increment_id, order_time), object : NetWorkCallBack<JsonObject>(getView()) {
            override fun onPostExecuteSuccess(task: Any?, data: JsonObject?) {
                // A null body produces no callback; a body without orderId still counts as success
                // and reports an empty string.
                if (null != data) {
                    if (data.has("orderId")) {
                        view.appointmentSuccess(data.get("orderId").asString)
                    } else {
                        view.appointmentSuccess("")
                    }
                }

            }
        })
    }
}
