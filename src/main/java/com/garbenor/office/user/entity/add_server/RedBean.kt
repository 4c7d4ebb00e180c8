/*
 * Response envelope pairing a code and message with one RedBeanData payload.
 */
package com.garbenor.office.user.entity.add_server

data class RedBean (
        val code: Int,
        val data: RedBeanData,
        val msg: String
)
