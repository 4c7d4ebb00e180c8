package com.garbenor.office.user.entity

/**
 * 我推荐入驻的好友
 */
class Friend {
    var id: String? = ""//推荐编码
    var company: String? = ""//公司名称
    var names: String? = ""//联系人姓名
    var tel: String? = ""//联系电话
    var type: Int? = 0//1 已入驻
    var create_time: Long? = 0L//推荐时间(秒)
}
