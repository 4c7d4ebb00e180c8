/*
 * Holds a company string and its integer id, both of them read-only.
 */
package com.garbenor.office.user.entity.add_server

data class ConpanyBeanData(
    val company: String,
    val id: Int
)
