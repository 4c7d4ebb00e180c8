package com.garbenor.myoffice.task

import com.garbenor.myoffice.entity.buy.QrCodeInfo
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask

import io.reactivex.Flowable

class QrInfoTask(private val type : String, private val coupon : String, private val orderId : String, val payMethod: String) : RxDataAsyncTask<QrCodeInfo, ResultEntity<QrCodeInfo>>() {

    override fun loadDataAsyncTask(): Flowable<ResultEntity<QrCodeInfo>> {
        // Every key is always sent. None is dropped when its value is blank, so callers must pass
        // all four values.
        val map = mutableMapOf<String, String>()
        map["type"] = type
        map["coupon"] = coupon
        map["orderId"] = orderId
        map["payMethod"] = payMethod
        return RetrofitHelper.api().getQrInfo(map)
    }

}
