/*
 * Response wrapper with a code, a message and a list of OrderListBeanData.
 */
package com.garbenor.myoffice.entity

data class OrderListBean(
        val code: Int,
        val data: List<OrderListBeanData>,
        val msg: String
)
