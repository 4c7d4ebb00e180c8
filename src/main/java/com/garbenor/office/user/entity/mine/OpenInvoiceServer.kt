/*
 * Holds one invoiceable service order with its sub-items and turns the sub-items into a text
 * summary; isSelect is the only field that can change after construction.
 */
package com.garbenor.office.user.entity.mine

import java.math.BigDecimal

/**
 * 发票服务类型
 */
data class OpenInvoiceServer(
    val create_time: Long,
    val id: Int,
    val money: BigDecimal? = BigDecimal(0f.toString()),
    val orderNum: String,
    val cateId:String,
    val son: MutableList<OpenInvoiceServerSon>,
    var isSelect: Boolean
) {

    /**
     * Adds one line per sub-item, joined by newlines. For example, name A, number 2, freeNum 1,
     * lengthNum 3 and freeLengthNum 1 give "Ax2+赠送1  时长3+赠送1", and an empty list gives "".
     */
    fun getSonStr(): String {
        var str = ""
        son.forEach {
            val s1 = "${it.increment_name}x${it.number}+赠送${it.freeNum}"
            val s2 = "  时长${it.lengthNum}+赠送${it.freeLengthNum}"
            str += run {
                if (str.isEmpty()) {
                    // The duration part is added only when lengthNum is nonzero.
                    if (it.lengthNum == 0)  s1
                    else s1 + s2
                } else {
                    if (it.lengthNum == 0) "\n$s1"
                    else "\n$s1$s2"
                }
            }
        }
        return str
    }



}
