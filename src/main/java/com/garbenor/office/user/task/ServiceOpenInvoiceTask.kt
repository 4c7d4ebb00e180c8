/*
 * Builds the invoice parameters for a service order and passes them to the API's
 * serviceOpenInvoice call. order_id, has_contract and money are always sent, and coupon is sent
 * only when it is non-empty. When type is set, it chooses between two field sets. Type 1 sends the
 * full set of invoice details, and any other type sends a smaller set that depends on rise.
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
class ServiceOpenInvoiceTask(
                             private val order_id:String,
                             private val has_contract:Int,
                             private val money:String ,
                             private val coupon: String? = null,
                             private val type: Int? = null,
                             private val point: String? = null,
                             private val invoice_category: String? = null,
                             private val rise: Int? = null,
                             private val opening_bank: String? = null,
                             private val bank: String? = null,
                             private val address: String? = null,
                             private val duty: String? = null,
                             private val mobile: String? = null,
                             private val invoice_name: String? = null): RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>> {
        val params:MutableMap<String,Any> = mutableMapOf(
                "order_id" to order_id,
                "has_contract" to has_contract,
                "money" to money)
        if (!coupon.isNullOrEmpty()) {//如果有优惠券
            params["coupon"] = coupon!!
        }
        // When type is null, no invoice field is sent, whatever was passed. type itself is sent
        // whenever it is non-null.
        if (type != null) {
            params["type"] = type
            if (type != 1) {
                // For any type other than 1, rise must be set or nothing beyond type is added.
                // opening_bank, bank, address and mobile are never sent on this path.
                if (rise != null) {
                    params["rise"] = rise
                    if (!invoice_name.isNullOrEmpty()) {
                        params["invoice_name"] = invoice_name!!
                    }
                    if (!point.isNullOrEmpty()) {
                        params["point"] = point!!
                    }
                    if (!invoice_category.isNullOrEmpty()) {
                        params["invoice_category"] = invoice_category!!
                    }
                    // duty goes only when rise is 1. For example, type 2 with rise 2 and a duty
                    // given sends no duty key, while rise 1 sends duty if it is non-empty.
                    if (rise == 1) {
                        if (!duty.isNullOrEmpty()) {
                            params["duty"] = duty!!
                        }
                    }
                }

            }else{
                // Type 1 ignores rise entirely and sends each of the eight string fields that is
                // non-empty, so rise is never sent on this path.
                if (!point.isNullOrEmpty()) {
                    params["point"] = point!!
                }
                if (!invoice_category.isNullOrEmpty()) {
                    params["invoice_category"] = invoice_category!!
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
        }

        return RetrofitHelper.api().serviceOpenInvoice(params)
    }

}
