package com.garbenor.myoffice.entity.order

import com.garbenor.myoffice.entity.ProductInfo

import java.math.BigDecimal

/**
 * 商城订单详情
 */
class StoreOrderDetails {
    var id: String? = ""//订单id
    var order: String? = ""//订单编号
    var type: Int? = 1//取货方式 1 管家配送 2 到店自取
    var order_type: Int? = 1//店铺类型 1 My Cafe 2 My Pen
    var status: Int? = 1//1 待付款 2 已接单 3 待自取/待配送 4 配送中 5 已完成 6 已取消
    var pay_type: Int? = 0//0 未支付 1 微信 2 支付宝 3 个人余额 4 公司余额
    var money: BigDecimal? = BigDecimal(0.0.toString())//订单金额
    var coupon_money: BigDecimal? = BigDecimal(0.0.toString())//优惠金额
    var coupon_type: Int = 0//优惠券类型 0 未使用优惠券 1 个人优惠券 2 企业优惠券
    var create_time: Long? = 0L//创建时间(秒)
    var second: Long? = 0L//距自动取消剩余秒数
    var store_name: String? = ""//店铺名称
    var store_phone: String? = ""//店铺电话
    var address: String? = ""//取货地址或收货地址
    var nickname: String? = ""//收货人
    var phone: String? = ""//收货人电话
    var goodsList: MutableList<ProductInfo>? = mutableListOf()//商品信息
}
