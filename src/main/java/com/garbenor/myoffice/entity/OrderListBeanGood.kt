/*
 * One line item of an order, carrying its price, quantity, money and remaining length and number.
 */
package com.garbenor.myoffice.entity

data class OrderListBeanGood(
    val id: Int,
    val increment_id: Int,
    var increment_name:String,
    var lengthNum: Int?=0,
   var money: Double,
    var number: Double,
    val surplusLengthNum:Int,
    val surplusNumber:Double,
   var price: Double,
    var allMoney:Double=0.0) {


    fun getAllMoney_2() {
    }
}
