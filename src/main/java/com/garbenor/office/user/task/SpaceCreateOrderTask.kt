/*
 * Builds the request for creating a shared-space order and passes it to the API layer. The
 * constructor values become a string map. Five keys are always sent. Four optional keys are added
 * only when their value is non-null and non-empty. loadDataAsyncTask then returns the Flowable
 * from RetrofitHelper.api().createSpaceOrder for that map.
 */
package com.garbenor.office.user.task

import com.google.gson.JsonObject
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask

import io.reactivex.Flowable

/**
 * 创建会所订单
 */
class SpaceCreateOrderTask(
    var shared_space_id : String,
    var start_time : String,
    var end_time : String ,
    var user_name : String ,
    var phone : String ,
    var remark : String? = null,
    var store_id : String? = null,
    var goodsString : String? = null,
    var coupon : String? = null
) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {

    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>> {

        val map   = mutableMapOf(
            "shared_space_id" to shared_space_id ,
            "start_time" to start_time ,
            "end_time" to end_time ,
            "user_name" to user_name ,
            "phone" to phone
        )

        // Null and empty values are both skipped, so an empty remark sends no remark key at all
        // rather than an empty one. The three blocks below follow the same rule.
        remark?.let {
            if (!it.isNullOrEmpty())
                map.put("remark" , it)
        }


        store_id?.let {
            if (!it.isNullOrEmpty())
                map.put("store_id" , it)
        }

        goodsString?.let {
            if (!it.isNullOrEmpty())
                map.put("goodsString" , it)
        }

        coupon?.let {
            if (!it.isNullOrEmpty())
                map.put("coupon" , it)
        }

        // The map reaches createSpaceOrder with between five and nine entries, depending on how
        // many optional values were filled in.
        return RetrofitHelper.api().createSpaceOrder(map)
    }

}
