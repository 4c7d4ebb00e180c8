/*
 * Renews a shared-space order through RenewSpaceOrderTask and hands the resulting BuyOrder to the
 * view, with payment handling inherited from PayPresenter.
 */
package com.garbenor.office.user.presenter

import com.garbenor.myoffice.entity.enums.PayMethod
import com.garbenor.myoffice.entity.pay.BuyOrder
import com.garbenor.myoffice.presenter.PayPresenter
import com.garbenor.office.user.contract.SpaceOrderRenewContract
import com.garbenor.office.user.task.RenewSpaceOrderTask
import com.valrinor.framework.requset.NetWorkCallBack

class SpaceOrderRenewPresenter(view: SpaceOrderRenewContract.View) :
        PayPresenter<SpaceOrderRenewContract.View>(view), SpaceOrderRenewContract.Presenter {

    /**
     * time_minute is passed to the task as given, and pay_type is both sent with the request and
     * handed back to the view together with the order.
     */
    override fun renewOrder(orderId: String, time_minute: Int, pay_type: PayMethod, ids: String) {
        taskHelper.execute(RenewSpaceOrderTask(orderId, time_minute, pay_type, ids),
                object : NetWorkCallBack<BuyOrder?>(view) {
                    override fun onPostExecuteSuccess(task: Any?, data: BuyOrder?) {
                        if (data != null) {
                            view.renewOrderSuccess(data, pay_type)
                        }
                    }
                })
    }
}
