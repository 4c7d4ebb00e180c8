/*
 * Declares cancelling a store order.
 */
package com.garbenor.myoffice.contract

import com.valrinor.framework.abs.contract.BaseContract

interface StoreOrderOperationCotract {

    interface View : BaseContract.BaseView {
        /**
         * 取消订单成功
         */
        fun cancelOrderSuccess(position: Int)
    }

    interface Presenter {
        /**
         * 取消订单
         * @param orderId 订单id
         */
        fun cancelOrder(orderId: String, position: Int)
    }
}
