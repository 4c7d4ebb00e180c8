/*
 * Connects a service order's detail screen to three network tasks: loading the order, confirming
 * its quote and cancelling it. Each method builds one task keyed by the order id and hands it to
 * the shared taskHelper. A NetWorkCallBack bound to the view then forwards a non-null result to
 * the matching view method. No state is kept on the presenter, so the calls can run in any order.
 */
package com.garbenor.office.user.presenter

import com.google.gson.JsonObject
import com.garbenor.office.user.contract.ServiceOrderDetailsContract
import com.garbenor.office.user.entity.mine.ServiceOrderDetails
import com.garbenor.office.user.entity.mine.ServiceQuote
import com.garbenor.office.user.task.CancelServiceOrderTask
import com.garbenor.office.user.task.ServiceOrderDetailsTask
import com.garbenor.office.user.task.ServiceQuoteTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack

class ServiceOrderDetailsPresenter(view: ServiceOrderDetailsContract.View)
    : BasePresenter<ServiceOrderDetailsContract.View>(view),
        ServiceOrderDetailsContract.Presenter {

    override fun loadOrderDetails(orderId: String) {
        taskHelper.execute(ServiceOrderDetailsTask(orderId),
                object : NetWorkCallBack<ServiceOrderDetails?>(getView()) {
                    override fun onPostExecuteSuccess(task: Any?, data: ServiceOrderDetails?) {
                        // A null payload is dropped, so the view only ever receives a populated
                        // details object.
                        if (data != null) {
                            getView().loadOrderDetailsSuccess(data)
                        }
                    }
                })
    }

    override fun confirmQuote(orderId: String) {
        taskHelper.execute(ServiceQuoteTask(orderId),
                object : NetWorkCallBack<ServiceQuote?>(getView()) {
                    override fun onPostExecuteSuccess(task: Any, data: ServiceQuote?) {
                        if (data != null) {
                            getView().confirmQuoteSuccess(data)
                        }
                    }
                })
    }

    override fun cancelOrder(orderId: String) {
        taskHelper.execute(CancelServiceOrderTask(orderId),
                object : NetWorkCallBack<JsonObject?>(getView()) {
                    override fun onPostExecuteSuccess(task: Any?, data: JsonObject?) {
                        // The response body is only checked for null and never read, so any
                        // non-null JSON object, even an empty one, counts as a successful cancel.
                        if (data != null) {
                            getView().cancelOrderSuccess()
                        }
                    }
                })
    }
}
