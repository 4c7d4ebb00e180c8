/*
 * Declares loading store order details by id; its View extends the order-operation view, so the
 * same screen must also handle cancellation.
 */
package com.garbenor.myoffice.contract

import com.garbenor.myoffice.entity.order.StoreOrderDetails

interface StoreOrderDetailsCotract {

    interface View : StoreOrderOperationCotract.View {

        /**
         * 订单详情加载成功
         */
        fun loadOrderDetailsSuccess(orderDetails: StoreOrderDetails)
    }

    interface Presenter {
        fun loadOrderDetails(orderId: String)
    }
}
