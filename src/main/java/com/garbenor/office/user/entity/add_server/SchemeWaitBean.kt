/*
 * Wraps a response code and message around one SchemeWaitBeanData payload.
 */
package com.garbenor.office.user.entity.add_server

data class SchemeWaitBean(
    val code: Int,
    val `data`: SchemeWaitBeanData,
    val msg: String
)
