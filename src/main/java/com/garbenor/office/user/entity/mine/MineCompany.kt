/*
 * Holds the user's company profile as nullable fields, with a nested CostBean for payment and
 * instalment details. getTypeStr turns the numeric product_type into a short label for display.
 */
package com.garbenor.office.user.entity.mine

import java.math.BigDecimal

class MineCompany {

    var id: String? = null
    var company_code: String? = null
    var company: String? = null
    var address: String? = null
    var lease_term: String? = null
    var steward_name: String? = null
    var steward_photo: String? = null
    var contract: String? = null
    var vip: String? = null
    var vip_icon: String? = null
    var industry: String? = null
    var nailed_time: String? = null
    var cost: CostBean ?= null
    var room_number: String? = null
    var company_balance: BigDecimal? = BigDecimal(0.0.toString())
    var score: BigDecimal? = BigDecimal(0.0.toString())
    var validity_payment: Long? = 0L
    var member_count: Int? = 0
    var product_type: Int? = 1
    var steward_star: Int? = 0
    var coupon_count: Int? = 0

    /**
     * Maps product_type from 1 to 7 onto A1, A2, B1, B2, C1, C2 and C3. Null or any other value
     * gives an empty string, and the default of 1 gives A1.
     */
    fun getTypeStr(): String {

        return when (product_type) {
            1 -> "A1"
            2 -> "A2"
            3 -> "B1"
            4 -> "B2"
            5 -> "C1"
            6 -> "C2"
            7 -> "C3"
            else -> ""
        }
    }

    /**
     * Plain holder for cost and payment details, where every value except id may be null.
     */
    class CostBean {
        var id: String = ""
        var paymentStatus: Int? = 0
        var invoiceStatus: Int? = 0
        var startTime: String? = ""
        var expiration_date_time: String? = ""
        var down_payments: String? = ""
        /**
         *  "toatlStages":"1","numberOfStages":"1","latestPaymentDate":""
         */
        var toatlStages: String? = ""
        var numberOfStages: String? = ""
        var latestPaymentDate: String? = ""
    }

}
