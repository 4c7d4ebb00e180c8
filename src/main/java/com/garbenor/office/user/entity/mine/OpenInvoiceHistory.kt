package com.garbenor.office.user.entity.mine

import java.math.BigDecimal

/**
 * 开票历史的一条记录
 */
class OpenInvoiceHistory {
    var id: String? = ""//开票记录id
    var type: Int? = 2//发票类型 1 专票 2 普票
    var rise: Int? = 1//抬头类型 1 企业 2 个人
    var money: BigDecimal? = BigDecimal(0.0.toString())//开票金额
    var create_time: Long? = 0L//申请时间(秒)
    var status: Int? = 1//状态 1 待开票 2 已开票
}
