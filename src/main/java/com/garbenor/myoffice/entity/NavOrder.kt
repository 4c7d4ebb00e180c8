/*
 * Read-only pair of an order type and an optional order id.
 */
package com.garbenor.myoffice.entity

class NavOrder (val orderType:Int,val orderId:String?)
