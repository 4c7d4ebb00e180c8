/*
 * Holds the detail of one shared-space order as returned by spaceOrderDetails, and derives booking
 * and renewal durations from its timestamps. The helpers treat times as seconds, dividing
 * differences by 3600 to get hours. A null time counts as 0.
 */
package com.garbenor.office.user.entity.mine

import com.garbenor.myoffice.entity.ProductInfo

import java.math.BigDecimal
import java.text.DecimalFormat

class ShareSpaceOrderDetails {
    var order: String? = ""
    var type: Int? = 1                       // 租用会议室 类型 1 -- 路演厅 2 -- 会议室  3 -- 阶梯教室  4 -- 创想天地
    var status: Int? = 1                   // 会议室状态
    var score: BigDecimal? = 0.0.toString().toBigDecimal()             // 积分
    var sname: String? = ""                      // 会议室名称
    var address: String? = ""                 // 会议室地址
    var start_time: Long? = 0L         // 会议室开始时间
    var end_time: Long? = 0L            // 会议室结束时间
    var last_time: Long? = 0L             // 续租的最后
    var user_name: String? = ""                 // 预定人姓名
    var phone: String? = ""                  // 预订人电话
    var price: BigDecimal? = 0.0.toString().toBigDecimal()          // 使用时间单价 每小时的价钱
    var money: BigDecimal? = 0.0.toString().toBigDecimal()               // 总的
    var coupon_money: BigDecimal? = 0.0.toString().toBigDecimal()        // 优惠券之后的
    val coupon_type: Int? = 0               // 已选择的优惠券类型
    var pay_money: BigDecimal? = 0.0.toString().toBigDecimal()        // 支付后的钱
    var pay_time: Long? = 0L          // 支付时间
    var remark: String? = ""                    // 订单备注
    var img: String? = ""
    var create_time: Long? = 0L    // 创建时间
    var goods_order_money: BigDecimal? = 0.0.toString().toBigDecimal() // 当前订单的现金合计
    var goodsList: MutableList<ProductInfo>? = mutableListOf()
    var time: Long? = 0L      // 倒计时剩余时间

    // 预约时长
    fun getAppointmentDuration(): String {
        // Formats to one decimal place. A gap of 5400 gives 5400 / 3600.0 = 1.5, shown as "1.5".
        // An end before the start gives a negative value.
        return DecimalFormat("#0.0").format(((end_time ?: 0L) - (start_time ?: 0L)) / 3600.toDouble())
    }

    // 预约时长
    fun getAppointmentDurationBig(): BigDecimal {
        // Built from the Double's string form and not rounded. A gap of 5400 gives 1.5, while a
        // gap of 1000 gives 0.2777777777777778.
        return ((end_time ?: 0L) - (start_time ?: 0L)).toDouble().div(3600).toString().toBigDecimal()
    }

    // 续费时长
    fun getRenewAppointmentDuration(): String {
        // Renewal hours run from end_time to last_time. If last_time is 3600 past end_time, the
        // result is "1.0". If last_time is 0 while end_time is set, the result is negative.
        return DecimalFormat("#0.0").format(((last_time ?: 0L) - (end_time ?: 0L)) / 3600.toDouble())
    }

}
