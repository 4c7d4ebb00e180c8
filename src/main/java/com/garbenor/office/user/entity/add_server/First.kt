/*
 * Value holder for a category name and two integer type codes.
 */
package com.garbenor.office.user.entity.add_server

data class First(
    val cate_name: String,
    val type: Int,
    val useType: Int
)
