/*
 * Holds an orderId and an orderType, both stored as read-only strings.
 */
package com.garbenor.office.user.entity.add_server

data class CreatSchemeBeanData(
    val orderId: String,
    val orderType: String
)
