/*
 * Builds the parameter map for creating a store order and returns the API call's Flowable. Six
 * fields are always sent, and nickname, phone and coupon are added only when set.
 */
package com.garbenor.myoffice.task

import com.google.gson.JsonObject
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class CreateOrderTask(
    private val store_id: String,
    private val type: Int,
    private val order_type: Int,
    private val user_type: Int,
    private val address: String,
    private val goodsString: String,
    private val nickname: String? = "",
    private val phone: String? = "",
    private val coupon: String? = ""

) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {

    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>> {

        val map = mutableMapOf<String, Any>()

        map["store_id"] = store_id
        map["type"] = type
        map["order_type"] = order_type
        map["user_type"] = user_type
        map["address"] = address
        map["goodsString"] = goodsString
        // The three optional fields default to an empty string, and a null or empty value leaves
        // its key out of the map; for example, phone = "" sends no phone key.
        if (!nickname.isNullOrEmpty()) {
            map["nickname"] = nickname
        }
        if (!phone.isNullOrEmpty()) {
            map["phone"] = phone
        }
        if (!coupon.isNullOrEmpty()) {
            map["coupon"] = coupon
        }
        return RetrofitHelper.api().createOrder(map)

    }

}
