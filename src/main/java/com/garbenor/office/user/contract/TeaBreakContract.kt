/*
 * Drives a store's product listing in two steps: the presenter loads products for a store,
 * optionally narrowed by project, and the view receives them with the store name; picking a
 * product then loads its SKU data for the view.
 */
package com.garbenor.office.user.contract

import com.garbenor.myoffice.entity.buy.SkuModel
import com.garbenor.myoffice.entity.buy.StoreProductModel
import com.valrinor.framework.abs.contract.BaseContract

interface TeaBreakContract {
    interface View:BaseContract.BaseView{
        fun loadProductListSuccess(productList:MutableList<StoreProductModel.ProductType.Product>,storeName:String)
        fun loadSkuList(skuModel: SkuModel,product:StoreProductModel.ProductType.Product)
    }

    interface Presenter {
        fun loadProductList(storeId:String, projectId:String? = null)
        fun loadSkuList(product: StoreProductModel.ProductType.Product)
    }
}
