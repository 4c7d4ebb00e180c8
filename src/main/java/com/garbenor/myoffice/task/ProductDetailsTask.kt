package com.garbenor.myoffice.task

import com.garbenor.myoffice.entity.buy.ProductDetails
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask

import io.reactivex.Flowable

class ProductDetailsTask(val goodsId: String) : RxDataAsyncTask<ProductDetails, ResultEntity<ProductDetails>>() {

    override fun loadDataAsyncTask(): Flowable<ResultEntity<ProductDetails>> {
        // Only the goods id is sent, under "goods_id". The result passes through without any
        // mapping here.
        return RetrofitHelper.api()
                .getProductDetails(mutableMapOf("goods_id" to goodsId))
    }
}
