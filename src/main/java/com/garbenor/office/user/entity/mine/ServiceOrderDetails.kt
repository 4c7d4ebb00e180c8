/*
 * Mutable holder for one steward service order: timestamps, payment amounts, contract and delivery
 * options, and invoice header data. Every field has a default, so a new instance can be read
 * before any field is assigned.
 */
package com.garbenor.office.user.entity.mine

import java.math.BigDecimal

/**
 * 大管家服务订单
 */
class ServiceOrderDetails {
    var id:String? = ""
    var create_time:Long?=0
    var order_time:Long?=0
    var sure_time:Long?=0

    var status:Int?=1
    var user_name:String?=""
    var mobile:String?=""
    var increment_name:String?=""
    var increment_cover:String?=""
    /**
     * Amounts are built from the text "0.0", which gives a BigDecimal of scale 1.
     */
    var money: BigDecimal? = BigDecimal(0.0.toString())
    var coupon_money: BigDecimal? = BigDecimal(0.0.toString())
    var pay_money: BigDecimal? = BigDecimal(0.0.toString())
    var order:String? = ""
    var remark:String?=""
    var score:BigDecimal?=BigDecimal(0.0.toString())
    var pay_time:Long?=0

    /** 是否强制提交协议——1强制签署0无 */
    var has_contract:Int?=1
    /** 收货地址 */
    var address:String?=""

    /** 大管家订单类型 1电子签署协议2递交原件开票服务 */
    var steward_order_type:Int?=1

    /** 优惠券类型0无优惠券1满减卷2抵用券 */
    var coupon_type:Int=0
        /**
         * The setter is private, so code outside this class can only read coupon_type.
         */
        private set


    /** 抬头类型0个人 1公司 */
    val rise: Int? = 0
    /** 类型0增值税普通发票1增值税专用发票 */
    var type: Int? = rise
    /** 发票抬头 */
    var invoice_name: String? = ""
    /** 公司税号（type=1时候存在）  */
    var duty: String? = ""
    /** 分类名称  */
    var invoice_category: String? = ""
    /** 发票税点（type=1时候存在）  */
    var point: String? = ""
    /** 所属大管家名称  */
    var from_steward_name: String? = ""

    var opening_bank: String? = ""
    var bank: String? = ""
    var invoice_address: String? = ""
    var invoice_mobile: String? = ""



}
