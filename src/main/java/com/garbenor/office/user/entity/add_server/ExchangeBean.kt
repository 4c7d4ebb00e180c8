/*
 * Pairs an integer code and a message with a list of ExchangeBeanData entries.
 */
package com.garbenor.office.user.entity.add_server

data class ExchangeBean(
    val code: Int,
    val `data`: List<ExchangeBeanData>,
    val msg: String
)
