/*
 * Holds a single immutable name string, the element type of OrderBean's list.
 */
package com.garbenor.office.user.entity.add_server

data class OrderBeanData(
    val name: String
)
