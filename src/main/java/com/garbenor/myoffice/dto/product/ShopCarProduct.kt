/*
 * Holds the product and SKU fields that ShopCarModel.toProductInfo copies. skuId defaults to "0"
 * and price to zero.
 */
package com.garbenor.myoffice.dto.product

import com.valrinor.framework.abs.adapter.BaseAdapterData
import java.math.BigDecimal

data class ShopCarProduct(
    var productId: String,
    var name: String,
    var cover: String,
    var skuId: String = "0",
    var skuName:String="",
    var price: BigDecimal = BigDecimal(0.0.toString())
):BaseAdapterData{
    override fun getItemViewType(): Int {
        return 1
    }
}
