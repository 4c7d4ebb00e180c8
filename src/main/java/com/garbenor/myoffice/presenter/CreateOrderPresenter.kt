/*
 * Drives the order-confirmation screen: it loads the delivery address for a store, submits the
 * order, and, through CheckHasCouponPresenter, can also check coupon availability. Each request
 * runs on the task helper with a callback built from the view, and only non-null results reach the
 * view.
 */
package com.garbenor.myoffice.presenter

import com.google.gson.JsonObject
import com.garbenor.myoffice.contract.CreateOrderContract
import com.garbenor.myoffice.entity.buy.OrderAddress
import com.garbenor.myoffice.task.CreateOrderTask
import com.garbenor.myoffice.task.OrderAddressTask
import com.valrinor.framework.requset.NetWorkCallBack

class CreateOrderPresenter(view: CreateOrderContract.View) :
        CheckHasCouponPresenter<CreateOrderContract.View>(view),
        CreateOrderContract.Presenter {
    override fun loadOrderAddress(store_id: String) {
        taskHelper.execute(OrderAddressTask(store_id), object : NetWorkCallBack<OrderAddress?>(getView()) {
            override fun onPostExecuteSuccess(task: Any?, data: OrderAddress?) {
                // A null address is dropped silently, so the view is called only with a real
                // address.
                data?.apply {
                    getView().loadOrderAddressSuccess(this)
                }
            }
        })
    }

    override fun createOrder(store_id: String, type: Int, order_type: Int, user_type: Int, address: String, goodsString: String, nickname: String?, phone: String?, coupon: String?) {
        taskHelper.execute(CreateOrderTask(store_id, type, order_type, user_type, address, goodsString, nickname, phone, coupon), object : NetWorkCallBack<JsonObject?>(getView()) {
            override fun onPostExecuteSuccess(task: Any?, data: JsonObject?) {
                if (null != data) {
                    // Only a response carrying order_id counts as success; otherwise the view
                    // hears nothing.
                    if (data.has("order_id")) {
                        val order_id = data["order_id"].asString.apply {
                            view.createOrderSuccess(this)
                        }
                    }

                }
            }

        })
    }
}
