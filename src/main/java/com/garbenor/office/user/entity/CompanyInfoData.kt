/*
 * Holds company, bank and invoice fields as non-null values, with invoiceType as the only Int.
 */
package com.garbenor.office.user.entity

data class CompanyInfoData(
    val address: String,
    val bankAccount: String,
    val bankDeposit: String,
    val codes: String,
    val company: String,
    val invoiceTel: String,
    val invoiceType: Int
)
