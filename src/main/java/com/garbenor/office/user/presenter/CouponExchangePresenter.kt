/*
 * Redeems a coupon for a company by running CouponExchangeTask on the inherited taskHelper and
 * telling the view once the request succeeds.
 */
package com.garbenor.office.user.presenter

import com.google.gson.JsonObject
import com.garbenor.office.user.contract.CouponExchangeContract
import com.garbenor.office.user.task.CouponExchangeTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack

class CouponExchangePresenter(view:CouponExchangeContract.View) : BasePresenter<CouponExchangeContract.View>(view),CouponExchangeContract.Presenter{

    override fun exchangeCoupon(company_id: String, coupon_id: String) {
        taskHelper.execute(CouponExchangeTask(company_id,coupon_id),object : NetWorkCallBack<JsonObject>(view){
            override fun onPostExecuteSuccess(task: Any?, data: JsonObject?) {
                // The JsonObject body is not read, even when null; success alone triggers the
                // callback.
                view.exchangeCouponSuccess()
            }
        })
    }
}
