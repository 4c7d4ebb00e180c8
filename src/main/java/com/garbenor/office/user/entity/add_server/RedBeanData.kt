/*
 * Payload of four plain integer fields with no defaults or derived values.
 */
package com.garbenor.office.user.entity.add_server

data class RedBeanData (
        val first: Int,
        val four: Int,
        val second: Int,
        val third: Int
)
