package com.garbenor.office.user.entity.mine

/**
 * 企业成员
 */
class CompanyMember {
    var memberName: String? = ""//成员姓名
    var mobile: String? = ""//手机号
    var photo: String? = ""//头像
}
