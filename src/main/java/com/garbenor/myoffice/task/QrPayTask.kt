package com.garbenor.myoffice.task

import com.garbenor.myoffice.entity.buy.QrPaySuucess
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask

import io.reactivex.Flowable

/**
 * Des: 扫码支付后的任务
 */
class QrPayTask(private val orderId:String,private val supplierId:String) : RxDataAsyncTask<QrPaySuucess, ResultEntity<QrPaySuucess>>() {

    override fun loadDataAsyncTask(): Flowable<ResultEntity<QrPaySuucess>> {
            // Both ids are sent as strings under the camelCase keys orderId and supplierId. The
            // response comes back unchanged.
            val map = mutableMapOf<String, String>()
            map["orderId"] = orderId
            map["supplierId"] = supplierId
            return  RetrofitHelper.api().getQrPaySuccess(map)
    }

}
