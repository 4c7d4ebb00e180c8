/*
 * Holds a response pairing a code and message with one BuyDetailBeanData.
 */
package com.garbenor.office.user.entity.add_server

data class BuyDetailBean(
    val code: Int,
    val data: BuyDetailBeanData,
    val msg: String
)
