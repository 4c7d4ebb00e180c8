package com.garbenor.office.user.entity.mine

/**
 * 会员权益说明的一项
 */
class VipInfo {
    var cover: String? = ""//图片
    var desc: String? = ""//说明
}
