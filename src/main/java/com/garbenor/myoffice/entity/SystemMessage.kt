package com.garbenor.myoffice.entity

/**
 * 系统消息或公告
 */
class SystemMessage {
    var content: String? = ""//消息内容
    var create_time: Int = 0//创建时间(秒)
    var is_read: Int? = 0//1 未读时显示红点
}
