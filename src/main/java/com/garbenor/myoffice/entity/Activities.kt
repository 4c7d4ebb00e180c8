package com.garbenor.myoffice.entity

import java.math.BigDecimal

/**
 * 首页活动列表的一项
 */
class Activities {
    var id: String? = ""//活动id
    var name: String? = ""//活动名称
    var img: String? = ""//活动封面
    var type: Int? = 1//活动类型 1 免费 2 积分
    var price: BigDecimal? = BigDecimal(0.0.toString())//每人的价格(积分)
    var city: String? = ""//城市
    var address: String? = ""//活动地址
    var active_start_time: Long? = 0L//活动开始时间(秒)
    var active_end_time: Long? = 0L//活动结束时间(秒)
    var status: Int? = 1//报名状态 1 未开始 2 进行中 3 已报名 4 已结束 5 已满额
}
