/*
 * Loads a shared space for a given time and id and hands it to the appointment view; the rest of
 * its behaviour comes from CafeOrPenPresenter.
 */
package com.garbenor.office.user.presenter

import com.garbenor.office.user.contract.SpaceAppointmentContract
import com.garbenor.office.user.entity.home.ShareSpace
import com.garbenor.office.user.task.PubPeaceTask
import com.valrinor.framework.requset.NetWorkCallBack

class SpaceAppointmentPresenter(view: SpaceAppointmentContract.View) :
    CafeOrPenPresenter<SpaceAppointmentContract.View>(view), SpaceAppointmentContract.Presenter {
    override fun dataInfo(time: String, id: String) {
        // time and id are passed to PubPeaceTask in that order, and the result is read as a
        // ShareSpace.
        taskHelper.execute(PubPeaceTask(time, id), object : NetWorkCallBack<ShareSpace?>(getView()) {
            override fun onPostExecuteSuccess(task: Any, data: ShareSpace?) {
                // A null payload skips the view update.
                data ?: return
                getView().dataInfoSuccess(data)
            }
        })
    }
}
