/*
 * Response envelope pairing a status code and message with the created order's data.
 */
package com.garbenor.office.user.entity

data class OrderCreateBean(
        val code: Int,
        val data: OrderCreateBeanData,
        val msg: String
)
