/*
 * Wraps a status code, message and list of InvoiceQuoteServerData entries.
 */
package com.garbenor.office.user.entity.add_server

data class InvoiceQuoteServer(
    val code: Int,
    val `data`: List<InvoiceQuoteServerData>,
    val msg: String
)
