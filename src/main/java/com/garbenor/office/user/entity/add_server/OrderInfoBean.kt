/*
 * Mutable name/value string pair; both fields can be reassigned after construction.
 */
package com.garbenor.office.user.entity.add_server

data class OrderInfoBean(
    var name: String,
    var value: String
)
