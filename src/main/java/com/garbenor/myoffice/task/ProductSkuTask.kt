package com.garbenor.myoffice.task

import com.garbenor.myoffice.entity.buy.SkuModel
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask

import io.reactivex.Flowable

class ProductSkuTask(private val productId: String) : RxDataAsyncTask<SkuModel, ResultEntity<SkuModel>>() {

    override fun loadDataAsyncTask(): Flowable<ResultEntity<SkuModel>> {

       // Turns each type's size strings into selectable SKU items. The first item of every type
       // starts selected and the rest start unselected.
       return RetrofitHelper.api().getProductSku(mutableMapOf("goods_id" to productId))
                .map { it ->
                    val skus = it.data.mname
                    // A null mname, size or skuItemList is skipped silently. New items are
                    // appended, so any entries already in skuItemList stay ahead of them.
                    skus?.forEach { it1 ->
                        val skuItemList = it1.skuItemList
                        val size = it1.size
                        size?.forEachIndexed { index, item ->
                            val skuItem = SkuModel.SkuType.SkuItem()
                            skuItem.name = item
                            skuItem.isSelect = index == 0
                            skuItemList?.add(skuItem)
                        }
                    }
                    it
                }
    }
}
