package com.garbenor.office.user.entity.mine

import java.math.BigDecimal

/**
 * 可开票的一笔订单
 */
class OpenInvoice {
    var id: String? = ""//订单id
    var money: BigDecimal? = BigDecimal(0.0.toString())//订单金额
    var create_time: Long? = 0L//下单时间(秒)
    /**
     * Selection on the invoice screen only; the server does not send it.
     */
    var isSelect: Boolean? = false
}
