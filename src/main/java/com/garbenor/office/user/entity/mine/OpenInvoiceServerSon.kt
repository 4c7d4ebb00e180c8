/*
 * One sub-item of an invoice order: counts and durations, each with a free amount.
 */
package com.garbenor.office.user.entity.mine

data class OpenInvoiceServerSon(
    val freeLengthNum: Int,
    val freeNum: Int,
    val increment_name: String,
    val lengthNum: Int,
    val number: Int
)
