/*
 * Wraps a ShopCarProduct with stock and count as one adapter row, and can convert itself into a
 * ProductInfo.
 */
package com.garbenor.myoffice.dto.product

import com.garbenor.myoffice.entity.ProductInfo
import com.valrinor.framework.abs.adapter.BaseAdapterData

data class ShopCarModel(
    var shopCarProduct: ShopCarProduct,
    var stock: Int = 0,
    var count:Int=0
) : BaseAdapterData {
    override fun getItemViewType(): Int {
        return 1
    }

    /**
     * Copies the product and SKU fields onto a new ProductInfo and sets number from count, not
     * stock; a model with count 3 gives number 3.
     */
    fun toProductInfo():ProductInfo{
        return ProductInfo().apply {
            goods_id = shopCarProduct.productId
            goods_img = shopCarProduct.cover
            goods_name = shopCarProduct.name
            specification_name = shopCarProduct.skuName
            specification_id = shopCarProduct.skuId
            price = shopCarProduct.price
            number = count
        }
    }
}
