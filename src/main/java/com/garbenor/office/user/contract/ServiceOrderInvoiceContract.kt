/*
 * Declares invoicing a service order, with the View also carrying CheckHasCouponContract.View
 * callbacks.
 */
package com.garbenor.office.user.contract

import com.garbenor.myoffice.contract.CheckHasCouponContract

/**
 * 功能作用:服务订单开发票
 */
interface ServiceOrderInvoiceContract {
    interface View : CheckHasCouponContract.View {
        fun serviceOpenInvoiceSuccess()
    }

    interface Presenter {
        /**
         * Only order_id, has_contract and money are required, with money passed as a String; the
         * eleven invoice fields after them default to null, so callers name the ones they set.
         */
        fun serviceOpenInvoice(
            order_id: String,
            has_contract: Int,
            money: String,
            coupon: String? = null,
            type: Int? = null,
            point: String? = null,
            invoice_category: String? = null,
            rise: Int? = null,
            opening_bank: String? = null,
            bank: String? = null,
            address: String? = null,
            duty: String? = null,
            mobile: String? = null,
            invoice_name: String? = null
        )
    }
}
