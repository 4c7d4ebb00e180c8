/*
 * Sends two payment requests through the inherited taskHelper and passes each parsed result to the
 * view. getQrInfo sends type, coupon, order id and pay method in a QrInfoTask and returns a
 * QrCodeInfo. paySuccess sends order id and supplier id in a QrPayTask and returns a QrPaySuucess.
 * Nothing in this class puts the two calls in a required order.
 */
package com.garbenor.myoffice.presenter

import com.garbenor.myoffice.contract.GetQrContract
import com.garbenor.myoffice.entity.buy.QrCodeInfo
import com.garbenor.myoffice.entity.buy.QrPaySuucess
import com.garbenor.myoffice.task.QrInfoTask
import com.garbenor.myoffice.task.QrPayTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.mvchelper.task.IAsyncTask
import com.valrinor.framework.requset.NetWorkCallBack

class GetOrderQrInfoPresenter(view: GetQrContract.View) :
    BasePresenter<GetQrContract.View>(view), GetQrContract.Presenter {


    override fun getQrInfo(type: String, coupon: String, orderId: String, payMethod: String) {
        taskHelper.execute(
            QrInfoTask(
                type,
                coupon,
                orderId,
                payMethod
            ), object : NetWorkCallBack<QrCodeInfo>(view) {
                override fun onPostExecuteSuccess(task: Any?, data: QrCodeInfo?) {
                    // The !! makes a null payload throw here, so the view's getQrInfo is only
                    // called with a value.
                    view.getQrInfo(data!!)
                }
            })
    }

    override fun paySuccess(orderId: String, supplierId: String) {
        taskHelper.execute(
            QrPayTask(
                orderId,
                supplierId
            ), object : NetWorkCallBack<QrPaySuucess>(view) {
                override fun onPostExecuteSuccess(task: Any?, data: QrPaySuucess?) {
                    // As in getQrInfo, a null payload throws at the !! and the view is not called.
                    view.PaySuccess(data!!)
                }
            })
    }
}
