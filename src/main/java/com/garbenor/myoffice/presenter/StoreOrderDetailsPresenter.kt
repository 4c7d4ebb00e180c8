/*
 * Loads one store order's details and passes a non-null result to the view. It also gets
 * cancelOrder by extending StoreOrderOperationPresenter.
 */
package com.garbenor.myoffice.presenter

import com.garbenor.myoffice.contract.StoreOrderDetailsCotract
import com.garbenor.myoffice.entity.order.StoreOrderDetails
import com.garbenor.myoffice.task.StoreOrderDetailsTask
import com.valrinor.framework.mvchelper.task.IAsyncTask
import com.valrinor.framework.requset.NetWorkCallBack

class StoreOrderDetailsPresenter(view: StoreOrderDetailsCotract.View) :
        StoreOrderOperationPresenter<StoreOrderDetailsCotract.View>(view), StoreOrderDetailsCotract.Presenter {
    override fun loadOrderDetails(orderId: String) {
        taskHelper.execute(StoreOrderDetailsTask(orderId), object : NetWorkCallBack<StoreOrderDetails>(view) {
            override fun onPostExecuteSuccess(task: Any?, data: StoreOrderDetails?) {
               // A null StoreOrderDetails means the view is not called.
               data?.let { view.loadOrderDetailsSuccess(it) }
            }
        })
    }

}
