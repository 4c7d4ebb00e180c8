/*
 * Fetches a single invoice's details by id through InvoiceDetailsTask on the inherited taskHelper
 * and passes the InvoiceDetails to the view.
 */
package com.garbenor.office.user.presenter

import com.garbenor.office.user.contract.InvoiceDetailsContract
import com.garbenor.office.user.entity.mine.InvoiceDetails
import com.garbenor.office.user.task.InvoiceDetailsTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack

class InvoiceDetailsPresenter(view:InvoiceDetailsContract.View) : BasePresenter<InvoiceDetailsContract.View>(view),InvoiceDetailsContract.Presenter{

    override fun loadInvoiceDetails(invoiceId: String) {
        taskHelper.execute(InvoiceDetailsTask(invoiceId),object : NetWorkCallBack<InvoiceDetails>(view){
            override fun onPostExecuteSuccess(task: Any?, data: InvoiceDetails?) {
                 // When the payload is null, the view receives neither a success nor a failure
                 // call.
                 data?.let{
                     view.loadInvoiceDetailsSuccess(it)
                 }
            }
        })
    }
}
