/*
 * Holds integer counts next to increment_id and increment_name; every field is read-only and none
 * has a default.
 */
package com.garbenor.office.user.entity.add_server

data class DuHuanItem(
    val allowance: Int,
    val freeLengthNum: Int,
    val freeNum: Int,
    val increment_id: Int,
    val increment_name: String,
    val surplusLengthNum: Int,
    val surplusNumber: Int
)
