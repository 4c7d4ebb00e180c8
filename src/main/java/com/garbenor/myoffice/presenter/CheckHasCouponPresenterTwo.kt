/*
 * Runs the same coupon check as CheckHasCouponPresenter, but as a final class typed to the plain
 * contract view, so nothing can extend it.
 */
package com.garbenor.myoffice.presenter

import com.garbenor.myoffice.contract.CheckHasCouponContract
import com.garbenor.myoffice.task.CouponEmptyTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack

class CheckHasCouponPresenterTwo(view: CheckHasCouponContract.View) : BasePresenter<CheckHasCouponContract.View>(view), CheckHasCouponContract.Presenter {


    override fun checkCoupon(couponType: Int) {
        taskHelper.execute(CouponEmptyTask(couponType), object : NetWorkCallBack<Boolean?>() {
            override fun onPostExecuteSuccess(task: Any, data: Boolean?) {
                // A null answer throws here instead of reaching the view.
                view.checkCouponSuccess(data ?: throw NullPointerException())
            }

        })
    }
}
