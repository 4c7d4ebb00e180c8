/*
 * Groups a list of OrderBeanData entries under one name string.
 */
package com.garbenor.office.user.entity.add_server

data class OrderBean(
    val name: String,
    val `data`: List<OrderBeanData>
)
