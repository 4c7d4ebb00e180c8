/*
 * Declares three requests on one service order id: loading details, cancelling and confirming a
 * quote. Each has a matching View callback, and only cancelOrderSuccess carries no data.
 */
package com.garbenor.office.user.contract

import com.garbenor.office.user.entity.mine.ServiceOrderDetails
import com.garbenor.office.user.entity.mine.ServiceQuote
import com.valrinor.framework.abs.contract.BaseContract

interface ServiceOrderDetailsContract {
    interface Presenter {
        fun loadOrderDetails(orderId: String)
        fun cancelOrder(orderId: String)
        fun confirmQuote(orderId: String)
    }

    interface View : BaseContract.BaseView {
        fun loadOrderDetailsSuccess(orderDetails: ServiceOrderDetails)
        fun cancelOrderSuccess()
        fun confirmQuoteSuccess(data: ServiceQuote)
    }
}
