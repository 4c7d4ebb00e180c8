/*
 * Books a workstation through StationAppointmentTask and returns the created order id to the view,
 * with web behaviour inherited from WebPresenter.
 */
package com.garbenor.office.user.presenter

import com.google.gson.JsonObject
import com.garbenor.myoffice.presenter.WebPresenter
import com.garbenor.office.user.contract.StationDetailsContract
import com.garbenor.office.user.task.StationAppointmentTask
import com.valrinor.framework.requset.NetWorkCallBack

class StationDetailsPresenter(view: StationDetailsContract.View)
    : WebPresenter<StationDetailsContract.View>(view), StationDetailsContract.Presenter {
    override fun stationAppointment(station_id: String, order_time: String, duration: String, number: String, name: String, id_card: String, phone: String, email: String?, remark: String?) {
        taskHelper.execute(StationAppointmentTask(station_id, order_time, duration, number, name, id_card, phone, email, remark), object : NetWorkCallBack<JsonObject?>(getView()) {
            override fun onPostExecuteSuccess(task: Any, data: JsonObject?) {
                if (data != null) {
                    // A response without order_id is turned into a failure passed to taskFailure,
                    // with a message saying no order could be generated; a null body still
                    // produces no view call.
                    if (data.has("order_id")) {
                        val orderId = data["order_id"].asString
                        getView().stationAppointmentSuccess(orderId)
                    } else
                        getView().taskFailure(task, Exception("无法生成订单"))
                }
            }
        })
    }
}
