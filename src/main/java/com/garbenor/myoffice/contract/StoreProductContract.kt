/*
 * Declares loading a store's product categories by store id and loading a product's SKU list.
 */
package com.garbenor.myoffice.contract

import com.garbenor.myoffice.entity.buy.SkuModel
import com.garbenor.myoffice.entity.buy.StoreProductModel
import com.valrinor.framework.abs.contract.BaseContract

interface StoreProductContract {

    interface View : BaseContract.BaseView {

        /**
         * 加载商品分类成功
         */
        fun loadProductTypeSuccess(storeProductModel: StoreProductModel)

        /**
         * 加载sku列表
         */
        fun loadSkuList(skuModel: SkuModel, product: StoreProductModel.ProductType.Product)
    }

    interface Presenter {
        fun loadProductType(storeId: String)

        /**
         * 加载sku列表
         */
        fun loadSkuList(product: StoreProductModel.ProductType.Product)
    }
}
