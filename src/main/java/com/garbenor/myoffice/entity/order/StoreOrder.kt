package com.garbenor.myoffice.entity.order

import com.garbenor.myoffice.entity.ProductInfo

import java.math.BigDecimal

class StoreOrder {
    var id:String? = ""
    var type:Int?=1//后台订单类型 1 工位 2 会议室 3 总裁办 4 会员 5 预约单 6 服务订单 7 资产订单 8 电商订单
    val coupon_type=0//优惠券类型 0 未使用优惠券 1 个人优惠券 2 企业优惠券
    /**
     * Initialised from type, so status also starts at 1 (awaiting payment).
     */
    var status: Int?=type//1待付款 2已付款 3进行中 4 暂未匹配供应商,5已接单，6.已完工 8 已结束 9 已取消 10 已匹配供应商  11匹配不到供应商
    var pay_money:BigDecimal?=BigDecimal(0.0.toString())//实际支付金额
    var goodsList:MutableList<ProductInfo>?= mutableListOf<ProductInfo>()//商品信息
    var create_time:Long?=0L//创建时间
}
