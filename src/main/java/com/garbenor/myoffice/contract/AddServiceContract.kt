/*
 * Declares the view and presenter halves of booking a service: appointment takes increment_id and
 * order_time, and the view gets an order id back.
 */
package com.garbenor.myoffice.contract

import com.valrinor.framework.abs.contract.BaseContract

interface AddServiceContract {

    interface View : BaseContract.BaseView {
        /**
         * 预约成功
         */
        fun appointmentSuccess(orderId: String)
    }

    interface Presenter {
        fun appointment(increment_id: String, order_time: String)
    }
}
