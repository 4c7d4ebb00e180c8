/*
 * Holds unread or pending counters per category, all starting at zero.
 */
package com.garbenor.myoffice.entity

class UnreadEntity {
    var messageNumber = 0
    var noticeNumber = 0
    var couponNumber = 0
    var incrementOrderNumber = 0
    var activeOrderNumber = 0
    var cuishouNumber = 0
    var penOrderNumber = 0
    var cafeOrderNumber = 0
    var spaceOrderNumber = 0
}
