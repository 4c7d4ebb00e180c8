package com.garbenor.office.user.contract

import com.garbenor.office.user.entity.mine.InvoiceQuote
import com.valrinor.framework.abs.contract.BaseContract

/**
 * 功能作用:填写发票信息契约类
 */
interface EditInvoiceInfoContract {
    interface Presenter {
        /**
         * The quote configuration is requested separately for each invoiceType.
         */
        fun invoiceQuoteConfig(invoiceType: Int)
        /**
         * orderId, money, type, point and category may be null; every other field must be
         * supplied, and money is a String, not a number.
         */
        fun openInvoice(
            orderId: String?,
            invoiceType: Int,
            money: String?,
            type: Int?,
            point: String?,
            category: String?,
            rise: Int,
            bankCard: String,
            backAccount: String,
            registerAddress: String,
            taxNumber: String,
            registerPhone: String,
            enterpriseName: String
        )
    }

    interface View : BaseContract.BaseView {
        fun invoiceQuoteConfigSuccess(invoiceQuote: InvoiceQuote)
        fun openInvoiceSuccess()
    }
}
