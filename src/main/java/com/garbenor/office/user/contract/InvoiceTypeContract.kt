/*
 * Declares a parameterless invoice-configuration load, with the View receiving the result as
 * InvoiceConfig.
 */
package com.garbenor.office.user.contract

import com.garbenor.office.user.entity.mine.InvoiceConfig
import com.valrinor.framework.abs.contract.BaseContract

interface InvoiceTypeContract {
    interface Presenter {
        fun loadInvoiceConfigure()
    }

    interface View : BaseContract.BaseView {
        fun loadInvoiceConfigSuccess(invoiceConfig: InvoiceConfig)
    }
}
