/*
 * Splits coupons into available and disabled lists, each starting as an empty mutable list.
 */
package com.garbenor.myoffice.entity.coupon

class MineCouponModel {
    var available=mutableListOf<Coupon>()
    var disabled=mutableListOf<Coupon>()
}
