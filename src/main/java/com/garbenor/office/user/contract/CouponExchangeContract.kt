/*
 * Declares coupon exchange for a company; its Presenter extends BaseContract.BasePresenter, so
 * implementations also take on that interface's members.
 */
package com.garbenor.office.user.contract

import com.valrinor.framework.abs.contract.BaseContract

/**
 * 功能作用:优惠券兑换的契约类
 */
interface CouponExchangeContract {
    interface Presenter : BaseContract.BasePresenter {
        fun exchangeCoupon(company_id: String, coupon_id: String)
    }

    interface View : BaseContract.BaseView {
        fun exchangeCouponSuccess()
    }

}
