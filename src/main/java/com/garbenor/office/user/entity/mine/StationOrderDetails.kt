package com.garbenor.office.user.entity.mine

import java.math.BigDecimal

/**
 * 工位订单详情
 */
class StationOrderDetails {
    var id: String? = ""//订单id
    var order: String? = ""//订单编号
    var project_name: String? = ""//办公楼名称
    var type: Int? = 5//工位类型 5:C1 6:C2 7:C3
    var rent: BigDecimal? = BigDecimal(0.0.toString())//工位租金
    var start: String? = ""//营业开始时间
    var end: String? = ""//营业结束时间
    var address: String? = ""//地址
    var order_time: Long? = 0L//起租时间(秒)
    var duration: Int? = 0//租期(月)
    var number: Int? = 0//工位数
    var name: String? = ""//联系人姓名
    var id_card: String? = ""//身份证号
    var phone: String? = ""//联系电话
    var email: String? = ""//邮箱
    var remark: String? = ""//备注
    var status: Int? = 1//1 待支付 2 已完成 3 已取消
    var create_time: Long? = 0L//创建时间(秒)
    var pay_time: Long? = 0L//支付时间(秒)
    var money: BigDecimal? = BigDecimal(0.0.toString())//支付金额
    var pay_type: Int? = 0//0 未支付 1 微信 2 支付宝 3 个人余额 4 公司余额 5 柜台

    /**
     * 5, 6 and 7 read as C1, C2 and C3; null or any other type gives an empty string.
     */
    val typeStr: String
        get() = when (type) {
            5 -> "C1"
            6 -> "C2"
            7 -> "C3"
            else -> ""
        }
}
