/*
 * Fetches one workstation order's details by id and passes them to the view.
 */
package com.garbenor.office.user.presenter

import com.garbenor.office.user.contract.StationOrderDetailsContract
import com.garbenor.office.user.entity.mine.StationOrderDetails
import com.garbenor.office.user.task.StationOrderDetailsTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack

class StationOrderDetailsPresenter(view: StationOrderDetailsContract.View)
    : BasePresenter<StationOrderDetailsContract.View>(view), StationOrderDetailsContract.Presenter {
    override fun stationOrderDetail(order_id: String) {
        taskHelper.execute(StationOrderDetailsTask(order_id), object : NetWorkCallBack<StationOrderDetails?>(getView()) {
            override fun onPostExecuteSuccess(task: Any, data: StationOrderDetails?) {
                // A null payload throws NullPointerException inside the success callback instead
                // of being skipped, so the success method is never called with missing data; how
                // the exception then surfaces is left to the task framework.
                data ?: throw NullPointerException()
                getView().stationOrderDetailSuccess(data)
            }
        })

    }
}
