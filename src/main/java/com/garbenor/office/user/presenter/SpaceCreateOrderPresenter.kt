/*
 * Creates a shared-space order and reports the new order id to the view. Web behaviour comes from
 * the WebPresenter base, while coupon checks are delegated to a separate CheckHasCouponPresenter
 * held as a field. The coupon logic is therefore composed rather than inherited, and both
 * presenters talk to the same view.
 */
package com.garbenor.office.user.presenter

import com.google.gson.JsonObject
import com.garbenor.myoffice.presenter.CheckHasCouponPresenter
import com.garbenor.myoffice.presenter.WebPresenter
import com.garbenor.office.user.contract.SpaceCreateOrderContract
import com.garbenor.office.user.task.SpaceCreateOrderTask
import com.valrinor.framework.requset.NetWorkCallBack

class SpaceCreateOrderPresenter(view: SpaceCreateOrderContract.View) :
    WebPresenter<SpaceCreateOrderContract.View>(view), SpaceCreateOrderContract.Presenter {

    /**
     * This second presenter is built on the same view, so coupon results arrive on the same view
     * object as order results.
     */
    private val hasCouponPresenter = CheckHasCouponPresenter(view)
    override fun checkCoupon(couponType: Int) {
        hasCouponPresenter?.checkCoupon(couponType)
    }

    override fun createSpaceOrder(
        shared_space_id: String,
        start_time: String,
        end_time: String,
        user_name: String,
        phone: String,
        remark: String?,
        store_id: String?,
        goodsString: String?,
        coupon: String?
    ) {
        taskHelper.execute(
            SpaceCreateOrderTask(shared_space_id, start_time, end_time, user_name, phone, remark, store_id, goodsString, coupon),
            object : NetWorkCallBack<JsonObject?>(getView()) {
                override fun onPostExecuteSuccess(task: Any, data: JsonObject?) {
                    if (data != null) {
                        // A response without order_id produces no view call and no failure report,
                        // so for a body of {} the view hears nothing.
                        if (data.has("order_id")) {
                            val orderId = data["order_id"].asString
                            getView().createSpaceOrderSuccess(orderId)
                        }
                    }
                }
            })
    }
}
