/*
 * Holds one scheme order record and turns its numeric pay_type and status codes into Chinese
 * display labels through computed getters, which keep no state of their own.
 */
package com.garbenor.office.user.entity.add_server

data class SchemeDetailDataX(
    val cate_name: String,
    val company: String,
    val companyId: Int,
    val housekeeper_id: Int,
    val id: Int,
    val memberName: String,
    val mobile: String,
    val money: Double,
    val orderNum: String,
    val orderType: Int,
    val pay_time: Long,
    val create_time: Long,
    val pay_type: Int,
    val phone: String,
    val remark: String,
    val serverEndTime: Long,
    val serverStartTime: Long,
    val status: Int,
    val submitTime: String,
    val surplusLength: Int,
    val surplusNum: Double,
    val useType: Int,
    val user_name: String,
    val workerIds: Any,
    val payEndTime: Long? = 0,
    val cateId: String,
    val cancelTime: Long? = 0
    ){

    /**
     * Recomputed from pay_type on every read: codes 0 through 7 each map to a label, and any other
     * value, such as 8 or -1, yields an empty string.
     */
    val payTypeStr: String
        get() = when (pay_type) {
            0 -> "待支付"
            1 -> "微信"
            2 -> "支付宝"
            3 -> "个人余额"
            4 -> "公司余额"
            5 -> "柜台支付"
            6 -> "抵扣券"
            7->"对公转账支付"
            else -> ""
        }
    /**
     * Works the same way for status: codes 0 through 9 get labels, and anything else, such as 10,
     * returns an empty string.
     */
    val statueStr: String
        get() = when (status) {
            0 -> "待推送"
            1 -> "待报价"
            2 -> "待审核"
            3 -> "待支付"
            4 -> "待确认对账"
            5 -> "已完成"
            6 -> "待确认生效"
            7 -> "使用中"
            8-> "待确认兑换"
            9->"已取消"
            else -> ""
        }


}
