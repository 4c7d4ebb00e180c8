/*
 * Sends two independent requests about a butler identified by steward_id: a text message through
 * MsgToButlerTask and an appointment through AppointButlerTask. Each runs on the inherited
 * taskHelper, ignores the JsonObject response, and only tells the view that it succeeded.
 */
package com.garbenor.office.user.presenter

import com.google.gson.JsonObject
import com.garbenor.office.user.contract.ConsultButlerContract
import com.garbenor.office.user.task.AppointButlerTask
import com.garbenor.office.user.task.MsgToButlerTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack

class ConsultButlerPresenter(view:ConsultButlerContract.View) : BasePresenter<ConsultButlerContract.View>(view),ConsultButlerContract.Presenter{

    override fun messageToButler(steward_id: String, content: String) {
        taskHelper.execute(MsgToButlerTask(steward_id,content),object : NetWorkCallBack<JsonObject>(view){
            override fun onPostExecuteSuccess(task: Any?, data: JsonObject?) {
                 view.messageToButlerSuccess()
            }
        })
    }

    /**
     * order_time is passed to the task unchanged, in whatever unit AppointButlerTask expects.
     */
    override fun appointmentButler(steward_id: String, order_time: Long) {
        taskHelper.execute(AppointButlerTask(steward_id,order_time),object : NetWorkCallBack<JsonObject>(view){
            override fun onPostExecuteSuccess(task: Any?, data: JsonObject?) {
                view.appointmentButlerSuccess()
            }
        })
    }
}
