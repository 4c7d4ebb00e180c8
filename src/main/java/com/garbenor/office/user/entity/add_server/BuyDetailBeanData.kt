/*
 * Holds read-only fields of one item detail, such as buy type, money as a Double and
 * startQuantityNum.
 */
package com.garbenor.office.user.entity.add_server

data class BuyDetailBeanData(
        val buyType: Int,
        val cate_name: String,
        val cover: String,
        val desc: String,
        val id: Int,
        val money: Double,
        val name: String,
        val specs: String,
        val type: Int,
        val useType:Int,
        val startQuantityNum:Int
)
