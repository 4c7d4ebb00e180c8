/*
 * Pairs a presenter that submits a shared-space booking with a view that receives the created
 * order id, both also carrying inherited coupon-check members.
 */
package com.garbenor.office.user.contract

import com.garbenor.myoffice.contract.CheckHasCouponContract
import com.garbenor.myoffice.contract.WebContract

interface SpaceCreateOrderContract {
    interface View : WebContract.View, CheckHasCouponContract.View {
        fun createSpaceOrderSuccess(order_id: String)
    }

    interface Presenter : CheckHasCouponContract.Presenter {
        /**
         * Only the first five arguments are required; remark, store, goods and coupon default to
         * null when left out.
         */
        fun createSpaceOrder(
            shared_space_id: String,
            start_time: String,
            end_time: String,
            user_name: String,
            phone: String,
            remark: String? = null,
            store_id: String? = null,
            goodsString: String? = null,
            coupon: String? = null
        )
    }


}
