package com.garbenor.myoffice.task

import com.garbenor.myoffice.entity.buy.SkuDetails
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask

import io.reactivex.Flowable

class ProductSkuDetailsTask(private val goods_id: String, private val mould_id: String, private val name: String) : RxDataAsyncTask<SkuDetails, ResultEntity<SkuDetails>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<SkuDetails>> {
        // All three values are sent as request parameters. The keys are snake_case goods_id and
        // mould_id, plus name.
        return RetrofitHelper.api().getProductSkuDetails(mutableMapOf("goods_id" to goods_id, "mould_id" to mould_id, "name" to name))
    }
}
