/*
 * Builds the parameters for an invoice request and passes them to the API's openInvoice call,
 * whose Flowable becomes loadDataAsyncTask's result for the RxDataAsyncTask base. order_id, a
 * remapped order type and money are always present. The invoice detail fields are added only when
 * type is set. Every constructor argument has a default, so callers pass just the fields they
 * have.
 */
package com.garbenor.office.user.task

import com.google.gson.JsonObject
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 * 说明：开发票
 */
class OpenInvoiceTask (private val order_id: String? = "",private val order_type: Int? = 0,private val money: String? = null,private val type: Int? = null,private val point: String? = null,private val invoice_category: String? = null,private val rise: Int? = null,private val opening_bank: String? = null,private val bank: String? = null,private val address: String? = null,private val duty: String? = null,private val mobile: String? = null,private val invoice_name: String? = null): RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>> {
        // order_id and money are always sent; a null one goes in as "".
        val params:MutableMap<String,Any> = mutableMapOf(
                "order_id" to (order_id ?: ""),
                "order_type" to when(order_type){// 转换为接口使用的订单类型
                    // The case table is 1→3, 2→2, 3→1, 4→6, 5→5, so order_type 4 is sent as 6. A
                    // null order_type, or any other value including the default 0, is sent as 0.
                    1 -> 3
                    2 -> 2
                    3 -> 1
                    4 -> 6
                    5 -> 5
                    else -> 0
                },
                "money" to (money ?: ""))
        // When type is null, every field below is dropped even if it was given. When type is set,
        // each string goes in only when it is non-empty, and rise only when it is non-null, so
        // blank inputs never appear as keys.
        if (type != null) {
            params["type"] = type
            if (!point.isNullOrEmpty()) {
                params["point"] = point!!
            }
            if (!invoice_category.isNullOrEmpty()) {
                params["invoice_category"] = invoice_category!!
            }
            if (rise != null) {
                params["rise"] = rise
            }
            if (!opening_bank.isNullOrEmpty()) {
                params["opening_bank"] = opening_bank!!
            }
            if (!bank.isNullOrEmpty()) {
                params["bank"] = bank!!
            }
            if (!address.isNullOrEmpty()) {
                params["address"] = address!!
            }
            if (!duty.isNullOrEmpty()) {
                params["duty"] = duty!!
            }
            if (!mobile.isNullOrEmpty()) {
                params["mobile"] = mobile!!
            }
            if (!invoice_name.isNullOrEmpty()) {
                params["invoice_name"] = invoice_name!!
            }
        }
        return RetrofitHelper.api().openInvoice(params)
    }

}
