/*
 * Declares loading one invoice by id, with the View receiving it as InvoiceDetails; the Presenter
 * extends no base interface.
 */
package com.garbenor.office.user.contract

import com.garbenor.office.user.entity.mine.InvoiceDetails
import com.valrinor.framework.abs.contract.BaseContract

/**
 * 功能作用:发票详情
 */
interface InvoiceDetailsContract {
    interface Presenter {
        fun loadInvoiceDetails(invoiceId: String)
    }

    interface View : BaseContract.BaseView {
        fun loadInvoiceDetailsSuccess(invoiceDetails: InvoiceDetails)
    }
}
