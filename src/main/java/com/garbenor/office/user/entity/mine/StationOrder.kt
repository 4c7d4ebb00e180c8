package com.garbenor.office.user.entity.mine

/**
 * 工位订单列表的一项
 */
class StationOrder {
    var id: String? = ""//订单id
    var project_name: String? = ""//办公楼名称
    var type: Int? = 5//工位类型 5:C1 6:C2 7:C3
    var number: Int? = 0//工位数
    var address: String? = ""//地址
    var sure_time: Long? = 0L//预约确认时间(秒)，0 表示未确认
    var order_time: Long? = 0L//起租时间(秒)
    var duration: Int? = 0//租期(月)
    var status: Int? = 1//1 待支付 2 已完成 3 已取消

    /**
     * Maps 5, 6 and 7 to C1, C2 and C3; null or any other type gives an empty string.
     */
    fun getTypeStr(): String {
        return when (type) {
            5 -> "C1"
            6 -> "C2"
            7 -> "C3"
            else -> ""
        }
    }
}
