/*
 * Renews an order: the presenter sends the order id, extra minutes, pay method and ids, and the
 * view gets back the resulting buy order plus the method used.
 */
package com.garbenor.office.user.contract

import com.garbenor.myoffice.contract.PayContract
import com.garbenor.myoffice.entity.enums.PayMethod
import com.garbenor.myoffice.entity.pay.BuyOrder

interface SpaceOrderRenewContract {
    interface View:PayContract.View{
        fun renewOrderSuccess(buyOrder: BuyOrder,type: PayMethod)
    }

    interface Presenter {
        fun renewOrder(orderId: String,time_minute:Int,pay_type: PayMethod,ids:String)
    }
}
