/*
 * Holds a response made of a code, a message and a list of AddServerBeanData.
 */
package com.garbenor.office.user.entity.add_server

data class AddServerBean(
    val code: Int,
    val data: List<AddServerBeanData>,
    val msg: String
)
