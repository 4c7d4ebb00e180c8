package com.garbenor.myoffice.entity.buy

import java.math.BigDecimal

/**
 * 选中的规格组合对应的规格详情
 */
class SkuDetails {
    var id: String? = ""//规格id
    var goods_id: String? = ""//商品id
    var name: String? = ""//规格名称
    var price: BigDecimal? = BigDecimal(0.0.toString())//非会员价
    var member_price: BigDecimal? = BigDecimal(0.0.toString())//会员价
    var count: Int? = 0//库存

    /**
     * Copies the fields into a new unselected Specification; the prices are the same immutable
     * BigDecimal references.
     */
    fun toSpecification(): StoreProductModel.ProductType.Product.Specification {
        val spec = StoreProductModel.ProductType.Product.Specification()
        spec.id = id
        spec.goods_id = goods_id
        spec.name = name
        spec.price = price
        spec.member_price = member_price
        spec.count = count
        return spec
    }
}
