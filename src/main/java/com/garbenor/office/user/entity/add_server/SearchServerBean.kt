/*
 * Wraps a response code and message around a list of SearchServerBeanData.
 */
package com.garbenor.office.user.entity.add_server

data class SearchServerBean(
    val code: Int,
    val data: List<SearchServerBeanData>,
    val msg: String
)
