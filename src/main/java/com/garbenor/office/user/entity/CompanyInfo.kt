/*
 * Response envelope holding a code, a message and one CompanyInfoData.
 */
package com.garbenor.office.user.entity

data class CompanyInfo(
    val code: Int,
    val data: CompanyInfoData,
    val msg: String
)
