/*
 * Holds one record row whose numeric status maps to a display label: 1 and 2 map to exchange-state
 * text, and any other value maps to an empty string.
 */
package com.garbenor.office.user.entity.add_server

data class RecordBean (
        val status: Int,
        val number: Int,
        val createTime: Long,
        val name: String,
        val orderTime: Long
){
    val statueStr
        get() = when(status){
            1 -> "兑换中"
            2 -> "已兑换"
            else -> ""
        }
}
