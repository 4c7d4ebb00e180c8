package com.garbenor.myoffice.entity

/**
 * 系统消息或公告
 */
class SystemMessage {
    var content: String? = ""//消息内容
    var create_time: Long = 0//创建时间(秒)
    var is_read: Int? = 0//0 未读时显示红点，1 已读
    var desc: String? = ""//公告详情(HTML)
    var is_leave_word: Int = 0//2 访客留言
    var user_name: String? = ""//留言用户
    var mobile: String? = ""//留言用户电话
    var order_id: String? = ""//订单id，""或"0"表示无
    var increment_order_id: String? = ""//增值服务订单id，""或"0"表示无
}
