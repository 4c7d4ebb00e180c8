/*
 * Holds fixed counts, remaining counts and price strings; only selectNum can change, starting at
 * -1.
 */
package com.garbenor.office.user.entity.add_server

data class ExchangeBeanData(
    val id: Int,
    val increment_id: Int,
    val increment_name: String,
    val lengthNum: Int,
    val money: String,
    val number: Int,
    val price: String,
    val surplusLengthNum: Int,
    val surplusNumber: Int,
    var selectNum:Int = -1)
