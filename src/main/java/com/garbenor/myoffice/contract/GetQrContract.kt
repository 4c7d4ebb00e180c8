/*
 * Declares QR-code payment. getQrInfo takes type, coupon, order id and pay method, and the view
 * receives a QrCodeInfo. paySuccess takes order and supplier ids, and the view's PaySuccess
 * receives a QrPaySuucess object rather than an id string.
 */
package com.garbenor.myoffice.contract

import com.garbenor.myoffice.entity.buy.QrCodeInfo
import com.garbenor.myoffice.entity.buy.QrPaySuucess
import com.valrinor.framework.abs.contract.BaseContract

interface GetQrContract {

    interface View : BaseContract.BaseView {
        /**
         * 加载二维码
         */
        fun getQrInfo(qrInfo: QrCodeInfo)

        /**
         * 支付成功
         */
        fun PaySuccess(orderId: QrPaySuucess)

    }

    interface Presenter {
        fun paySuccess(orderId: String, supplierId: String)
        fun getQrInfo(type: String, coupon: String, orderId: String, payMethod: String)
    }
}
