package com.garbenor.myoffice.task

import com.garbenor.myoffice.entity.buy.OrderAddress
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask

import io.reactivex.Flowable

class OrderAddressTask(private val store_id : String)
    : RxDataAsyncTask<OrderAddress, ResultEntity<OrderAddress>>() {
    /**
     * Sends only the store id, under the key "store_id". The response comes back as the Flowable
     * without client-side changes.
     */
    override fun loadDataAsyncTask(): Flowable<ResultEntity<OrderAddress>> {
        val map = mutableMapOf<String, String>()
        map["store_id"] = store_id
        return RetrofitHelper.api().orderAddress(map)
    }
}
