/*
 * Holds the identifier and numeric type of a newly created order.
 */
package com.garbenor.office.user.entity

data class OrderCreateBeanData(
        val orderId: String,
        val orderType: Int
)
