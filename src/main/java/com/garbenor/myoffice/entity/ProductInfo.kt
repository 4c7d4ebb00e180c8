package com.garbenor.myoffice.entity

import com.valrinor.framework.abs.adapter.BaseAdapterData

import java.math.BigDecimal

/**
 * 订单里的一件商品
 */
class ProductInfo : BaseAdapterData {
    var goods_id: String? = ""//商品id
    var goods_name: String? = ""//商品名称
    var goods_img: String? = ""//商品图片
    var specification_id: String? = "0"//规格id，"0" 表示无规格
    var specification_name: String? = ""//规格名称
    var price: BigDecimal? = BigDecimal(0.0.toString())//单价
    var number: Int? = 0//数量

    /**
     * Every product row uses view type 1.
     */
    override fun getItemViewType(): Int {
        return 1
    }
}
