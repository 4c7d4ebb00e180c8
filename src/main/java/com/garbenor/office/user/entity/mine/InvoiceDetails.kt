package com.garbenor.office.user.entity.mine

import java.math.BigDecimal

/**
 * 开票记录详情
 */
class InvoiceDetails {
    var type: Int? = 2//发票类型 1 专票 2 普票
    var rise: Int? = 1//抬头类型 1 企业 2 个人
    var invoice_name: String? = ""//发票抬头
    var duty: String? = ""//税号
    var address: String? = ""//注册地址
    var mobile: String? = ""//注册电话
    var opening_bank: String? = ""//开户银行
    var bank: String? = ""//银行账号
    var invoice_category: String? = ""//开票类目
    var point: BigDecimal? = BigDecimal(0.0.toString())//税点(百分比)
    var money: BigDecimal? = BigDecimal(0.0.toString())//开票金额
    var create_time: Long? = 0L//申请时间(秒)
    var status: Int? = 1//状态 1 待开票 2 已开票
}
