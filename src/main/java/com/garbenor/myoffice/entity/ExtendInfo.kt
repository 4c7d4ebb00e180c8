/*
 * Holds personal and company balance amounts, both starting at 0.0, and a type defaulting to 1.
 */
package com.garbenor.myoffice.entity

import java.math.BigDecimal

class ExtendInfo {
    var personal_balance = BigDecimal(0.toDouble().toString())//个人额度
    var company_balance = BigDecimal(0.toDouble().toString())//公司额度
    var type = 1
}
