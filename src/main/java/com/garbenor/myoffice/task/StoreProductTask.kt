package com.garbenor.myoffice.task

import com.garbenor.myoffice.dto.product.StoreProductDTO
import com.garbenor.myoffice.entity.buy.StoreProductModel
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask

import io.reactivex.Flowable

class StoreProductTask(private val storeId: String, private val type: Int? = 1,private val projectId:String?=null) : RxDataAsyncTask<StoreProductModel, ResultEntity<StoreProductModel>>() {

    override fun loadDataAsyncTask(): Flowable<ResultEntity<StoreProductModel>> {
        val map = mutableMapOf<String, Any>()
        map["store_id"] = storeId
        type?.let { map["type"] = it }
        // project_id is left out when null or empty, and type when null.
        if(!projectId.isNullOrEmpty()) {
            map["project_id"] = projectId
        }
        // The cart entries for this store are read before the request is sent, not when the
        // response arrives.
        val productSkuList = StoreProductDTO.instance.getProductSkuList(storeId)

        return RetrofitHelper.api().loadStoreProduct(map).map { it ->
            val typeList = it.data.list
            // Only the first category starts selected. For each cart entry whose skuId matches a
            // returned sku id, stock is overwritten with the server count.
            typeList?.forEachIndexed { index, typeItem ->
                typeItem.isSelect = index == 0
                typeItem.goodsList?.forEach { goodItem ->
                    goodItem.specificationList?.forEach { skuItem ->
                        productSkuList.forEach { shopcarProduct ->
                            if (skuItem.id == shopcarProduct.shopCarProduct.skuId) {
                                // A null count from the server resets stock to 0.
                                shopcarProduct.stock = skuItem.count ?: 0
                            }
                        }
                    }
                }
            }
            it
        }
    }
}
