/*
 * Loads and cancels shared-space orders for a details screen. Each method sends one task keyed by
 * the order id through taskHelper, and callbacks bound to the view deliver the results. Nothing is
 * stored on the presenter, so the two calls are independent.
 */
package com.garbenor.office.user.presenter

import com.google.gson.JsonObject
import com.garbenor.office.user.contract.SpaceOrderDetailsContract
import com.garbenor.office.user.entity.mine.ShareSpaceOrderDetails
import com.garbenor.office.user.task.CancelSpaceOrderTask
import com.garbenor.office.user.task.SpaceOrderDetailsTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack

class SpaceOrderDetailsPresenter(view: SpaceOrderDetailsContract.View) :
    BasePresenter<SpaceOrderDetailsContract.View>(view), SpaceOrderDetailsContract.Presenter {

    override fun loadOrderDetails(orderId: String) {
        taskHelper.execute(SpaceOrderDetailsTask(orderId),
                object : NetWorkCallBack<ShareSpaceOrderDetails?>(getView()) {
                    override fun onPostExecuteSuccess(task: Any?, data: ShareSpaceOrderDetails?) {
                        // Null details are dropped, so the view only receives a populated
                        // ShareSpaceOrderDetails.
                        if (data != null) {
                            getView().loadOrderDetailsSuccess(data)
                        }
                    }
                })
    }

    override fun cancelOrder(orderId: String) {
        taskHelper.execute(CancelSpaceOrderTask(orderId),
                object : NetWorkCallBack<JsonObject?>(getView()) {
                    override fun onPostExecuteSuccess(task: Any?, data: JsonObject?) {
                        // The cancel result is not checked at all, so any successful request, even
                        // one with a null body, reports cancellation to the view.
                        getView().cancelOrderSuccess()
                    }
                })
    }
}
