/*
 * Backs an invoice form: invoiceQuoteConfig fetches the InvoiceQuote settings for an invoice type,
 * and openInvoice submits the filled-in invoice through OpenInvoiceTask. Both run on the inherited
 * taskHelper and report to the view, and the presenter holds no state linking them.
 */
package com.garbenor.office.user.presenter

import com.google.gson.JsonObject
import com.garbenor.office.user.contract.EditInvoiceInfoContract
import com.garbenor.office.user.entity.mine.InvoiceQuote
import com.garbenor.office.user.task.InvoiceQuoteTask
import com.garbenor.office.user.task.OpenInvoiceTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack

class EditInvoiceInfoPresenter(view: EditInvoiceInfoContract.View) : BasePresenter<EditInvoiceInfoContract.View>(view), EditInvoiceInfoContract.Presenter {

   override fun openInvoice(
      orderId: String?,
      invoiceType: Int,
      money: String?,
      type:Int?,
      point: String?,
      category: String?,
      rise: Int,
      bankCard: String,
      backAccount: String,
      registerAddress: String,
      taxNumber: String,
      registerPhone: String,
      enterpriseName: String
   ) {
      // All thirteen arguments reach the task in the order they are received, so any change to
      // this parameter list has to match OpenInvoiceTask's constructor.
      taskHelper.execute(OpenInvoiceTask(orderId,invoiceType,money,type,point,category,rise,bankCard,backAccount,registerAddress,taxNumber,registerPhone,enterpriseName),object : NetWorkCallBack<JsonObject>(view){
         override fun onPostExecuteSuccess(task: Any?, data: JsonObject?) {
            view.openInvoiceSuccess()
         }
      })
   }

   override fun invoiceQuoteConfig(invoiceType: Int) {
      taskHelper.execute(InvoiceQuoteTask(invoiceType),object : NetWorkCallBack<InvoiceQuote>(view){
         override fun onPostExecuteSuccess(task: Any?, data: InvoiceQuote?) {
            // A null quote produces no callback at all.
            data?.let{
               view.invoiceQuoteConfigSuccess(it)
            }

         }
      })
   }
}
