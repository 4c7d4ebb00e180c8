/*
 * Pairs an integer code and a message with a list of ConpanyBeanData entries.
 */
package com.garbenor.office.user.entity.add_server

data class ConpanyBean(
    val code: Int,
    val `data`: List<ConpanyBeanData>,
    val msg: String
)
