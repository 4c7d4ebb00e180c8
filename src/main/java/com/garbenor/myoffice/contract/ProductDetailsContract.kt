/*
 * Declares loading a product's details by id and loading its SKU list.
 */
package com.garbenor.myoffice.contract

import com.garbenor.myoffice.entity.buy.ProductDetails
import com.garbenor.myoffice.entity.buy.SkuModel
import com.garbenor.myoffice.entity.buy.StoreProductModel
import com.valrinor.framework.abs.contract.BaseContract

interface ProductDetailsContract {
    interface View : BaseContract.BaseView {
        fun getProductDetailsSuccess(productDetails: ProductDetails)

        /**
         * 加载sku列表
         */
        fun loadSkuList(skuModel: SkuModel, product: StoreProductModel.ProductType.Product)
    }

    interface Presenter {
        fun getProductDetails(productId: String)

        /**
         * 加载sku列表
         */
        fun loadSkuList(product: StoreProductModel.ProductType.Product)
    }
}
