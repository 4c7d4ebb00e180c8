/*
 * Declares a coupon check requested by an integer coupon type and reported to the view as a single
 * emptiness flag.
 */
package com.garbenor.myoffice.contract

import com.valrinor.framework.abs.contract.BaseContract

interface CheckHasCouponContract {

    interface View : BaseContract.BaseView {
        /**
         * 检查是否有优惠券
         */
        fun checkCouponSuccess(isEmpty: Boolean)
    }

    interface Presenter {
        fun checkCoupon(couponType: Int)
    }
}
