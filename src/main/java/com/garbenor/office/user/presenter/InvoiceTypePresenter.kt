/*
 * Loads the invoice configuration with InvoiceTypeConfigTask and passes a non-null result to the
 * view's loadInvoiceConfigSuccess.
 */
package com.garbenor.office.user.presenter

import com.garbenor.office.user.contract.InvoiceTypeContract
import com.garbenor.office.user.entity.mine.InvoiceConfig
import com.garbenor.office.user.task.InvoiceTypeConfigTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack

class InvoiceTypePresenter(view: InvoiceTypeContract.View) : BasePresenter<InvoiceTypeContract.View>(view),
    InvoiceTypeContract.Presenter {

    override fun loadInvoiceConfigure() {
        taskHelper.execute(InvoiceTypeConfigTask(), object : NetWorkCallBack<InvoiceConfig>(view) {
            override fun onPostExecuteSuccess(task: Any?, data: InvoiceConfig?) {
                // A successful answer with no data leaves the view unchanged.
                if (data != null)
                    view.loadInvoiceConfigSuccess(data)
            }
        })
    }
}
