/*
 * Submits an invoice request for a service order and inherits the coupon check from
 * CheckHasCouponPresenter.
 */
package com.garbenor.office.user.presenter

import com.google.gson.JsonObject
import com.garbenor.myoffice.presenter.CheckHasCouponPresenter
import com.garbenor.office.user.contract.ServiceOrderInvoiceContract
import com.garbenor.office.user.task.ServiceOpenInvoiceTask
import com.valrinor.framework.requset.NetWorkCallBack

class ServiceOrderInvoicePresenter(view: ServiceOrderInvoiceContract.View)
    : CheckHasCouponPresenter<ServiceOrderInvoiceContract.View>(view),
        ServiceOrderInvoiceContract.Presenter {
    /**
     * All fourteen arguments go unchanged and in the same order to ServiceOpenInvoiceTask; only
     * order_id, has_contract and money are non-null, and the rest may be null.
     */
    override fun serviceOpenInvoice(order_id: String, has_contract: Int, money: String, coupon: String?, type: Int?, point: String?, invoice_category: String?, rise: Int?, opening_bank: String?, bank: String?, address: String?, duty: String?, mobile: String?, invoice_name: String?) {
        taskHelper.execute(ServiceOpenInvoiceTask(order_id, has_contract, money, coupon, type, point, invoice_category, rise, opening_bank, bank, address, duty, mobile, invoice_name),object: NetWorkCallBack<JsonObject?>(getView()){
            override fun onPostExecuteSuccess(task: Any?, data: JsonObject?) {
                // The payload is not inspected, so the view is told of success even when data is
                // null.
                getView().serviceOpenInvoiceSuccess()
            }
        })
    }
}
