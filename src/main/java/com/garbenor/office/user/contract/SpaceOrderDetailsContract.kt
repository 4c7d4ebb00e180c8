/*
 * Pairs a presenter that loads or cancels a shared-space order by id with a view that receives the
 * loaded details or a cancel confirmation.
 */
package com.garbenor.office.user.contract

import com.garbenor.office.user.entity.mine.ShareSpaceOrderDetails
import com.valrinor.framework.abs.contract.BaseContract

interface SpaceOrderDetailsContract {
    interface View : BaseContract.BaseView{
        fun loadOrderDetailsSuccess(orderDetails: ShareSpaceOrderDetails)
        fun cancelOrderSuccess()
    }

    interface Presenter {
        fun loadOrderDetails(orderId:String)
        fun cancelOrder(orderId: String)
    }
}
