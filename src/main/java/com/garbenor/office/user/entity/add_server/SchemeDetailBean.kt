/*
 * Response envelope carrying a code, a message and one SchemeDetailBeanData payload.
 */
package com.garbenor.office.user.entity.add_server

data class SchemeDetailBean (
        val code: Int,
        val data: SchemeDetailBeanData,
        val msg: String
)
