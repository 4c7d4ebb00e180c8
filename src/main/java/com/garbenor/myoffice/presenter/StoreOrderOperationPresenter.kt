/*
 * Cancels a store order on the server and tells the view which list position succeeded. The class
 * is open and generic over its view so that detail screens such as StoreOrderDetailsPresenter can
 * reuse it.
 */
package com.garbenor.myoffice.presenter

import com.google.gson.JsonObject
import com.garbenor.myoffice.contract.StoreOrderOperationCotract
import com.garbenor.myoffice.task.CancelStoreOrderTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.mvchelper.task.IAsyncTask
import com.valrinor.framework.requset.NetWorkCallBack

open class StoreOrderOperationPresenter<VIEW : StoreOrderOperationCotract.View>(view: VIEW)
    : BasePresenter<VIEW>(view), StoreOrderOperationCotract.Presenter {
    override fun cancelOrder(orderId: String, position: Int) {
        // Only orderId goes to the task. position is kept by the callback until success.
        taskHelper.execute(CancelStoreOrderTask(orderId), object : NetWorkCallBack<JsonObject>(getView()) {
            override fun onPostExecuteSuccess(task: Any?, data: JsonObject?) {

                // The response body is ignored. For example, cancelOrder("A1", 3) ends in
                // cancelOrderSuccess(3).
                getView().cancelOrderSuccess(position)
            }

        })
    }

}
