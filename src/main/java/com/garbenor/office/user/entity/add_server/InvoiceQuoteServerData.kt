/*
 * Category entry; nullable tax_point defaults to a BigDecimal zero when omitted.
 */
package com.garbenor.office.user.entity.add_server

import java.math.BigDecimal

data class InvoiceQuoteServerData(
    val category: String,
    val id: Int,
    val incateId: Int,
    val tax_point: BigDecimal? = java.math.BigDecimal(0.0.toString())
)
