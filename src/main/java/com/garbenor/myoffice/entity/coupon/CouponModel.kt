/*
 * Splits coupons into a personal list and a company list, both starting empty.
 */
package com.garbenor.myoffice.entity.coupon

class CouponModel {
    var personalList=mutableListOf<Coupon>()
    var companyList=mutableListOf<Coupon>()
}
