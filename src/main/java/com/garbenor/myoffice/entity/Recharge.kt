/*
 * Represents one selectable recharge option, with its amount and coupon amount, for list adapters.
 */
package com.garbenor.myoffice.entity

import com.valrinor.framework.abs.adapter.BaseAdapterData

import java.math.BigDecimal

class Recharge : BaseAdapterData {
    /** 充值id */
    var id: String = ""
    /** 充值金额 */
    var money: BigDecimal = BigDecimal(0.0.toString())
    /** 优惠券金额 */
    var coupon_money: BigDecimal? = BigDecimal(0.0.toString())
    /** 是否选中 */
    var isSelect: Boolean = false

    override fun getItemViewType() = 1
}
