/*
 * One invoice category paired with its tax point as a percentage.
 */
package com.garbenor.office.user.entity.mine

import java.math.BigDecimal

/**
 * 开票报价：类目和税点
 */
class InvoiceQuote {
    var category: String? = ""//开票类目
    var point: BigDecimal? = BigDecimal(0.0.toString())//税点(百分比)
}
