/*
 * Declares order creation and order-address loading for a store. Because View extends the
 * coupon-check view, any screen implementing it must also implement checkCouponSuccess.
 */
package com.garbenor.myoffice.contract

import com.garbenor.myoffice.entity.buy.OrderAddress

interface CreateOrderContract {
    interface View : CheckHasCouponContract.View {
        /**
         * 下单成功
         */
        fun createOrderSuccess(orderId: String)

        /**
         * 地址加载成功
         */
        fun loadOrderAddressSuccess(address: OrderAddress)
    }

    interface Presenter {
        /**
         * nickname, phone and coupon default to empty strings, so callers may omit them; the goods
         * arrive as one pre-built string.
         */
        fun createOrder(store_id: String,
                        type: Int,
                        order_type: Int,
                        user_type: Int,
                        address: String,
                        goodsString: String,
                        nickname: String? = "",
                        phone: String? = "",
                        coupon: String? = "")

        fun loadOrderAddress(store_id: String)
    }
}
