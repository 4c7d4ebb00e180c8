/*
 * Exchanges a coupon for a company. company_id and coupon_id are sent together to couponExchange,
 * and the response comes back as a JsonObject inside ResultEntity.
 */
package com.garbenor.office.user.task

import com.google.gson.JsonObject
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class CouponExchangeTask(private val company_id: String, private val coupon_id: String): RxDataAsyncTask<JsonObject,ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>> {
        val map = mutableMapOf<String,String>()
        // Both values are always sent, even when empty; nothing here validates them.
        map["company_id"] = company_id
        map["coupon_id"] = coupon_id
        return RetrofitHelper.api().couponExchange(map)
    }
}
