/*
 * Holds one balance record; type defaults to 1 and money to 0.0.
 */
package com.garbenor.myoffice.entity

import java.math.BigDecimal

class BalanceRecord {
    var create_time: Long = 0
    var pay_type: Int = 0
    var type: Int = 1
    var money = BigDecimal(0.toDouble().toString())
}
