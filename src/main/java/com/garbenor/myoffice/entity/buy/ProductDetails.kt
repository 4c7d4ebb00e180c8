/*
 * Holds one product's details and prices, and converts them into the store's Product model through
 * toProduct.
 */
package com.garbenor.myoffice.entity.buy

import java.math.BigDecimal

class ProductDetails {
    /** 商品id*/
    var id: String? = null
    /** 商品名*/
    var name: String? = null
    /** 商品非会员价*/
    var price: BigDecimal? = BigDecimal.valueOf(0)
    /** 商品会员价*/
    var member_price: BigDecimal? = BigDecimal.valueOf(0)
    /** 商品图片*/
    var img: String = ""
    /** 商品详情*/
    var content: String = ""
    /** 商品购买数量*/
    var count: Int = 0
    /** 商品类型*/
    var type: Int = 2
    /**商品说明*/
    var describes: String? = ""

    /**
     * Copies every field except describes into a new Product. Null prices and names pass through
     * unchanged, and count and type keep their current values.
     */
    fun toProduct(): StoreProductModel.ProductType.Product {
        val product = StoreProductModel.ProductType.Product()
            product.id = id
            product.content = content
            product.count = count
            product.img = img
            product.member_price = member_price
            product.price = price
            product.name = name
            product.type = type
        return product
    }
}
