/*
 * Requests the details of one shared-space order. loadDataAsyncTask puts the order id into a
 * single-entry map and returns the Flowable from RetrofitHelper.api().spaceOrderDetails.
 */
package com.garbenor.office.user.task

import com.garbenor.office.user.entity.mine.ShareSpaceOrderDetails
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask

import io.reactivex.Flowable

/**
 * 会所订单详情
 */
class SpaceOrderDetailsTask(
    private val order_id : String
) : RxDataAsyncTask<ShareSpaceOrderDetails, ResultEntity<ShareSpaceOrderDetails>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<ShareSpaceOrderDetails>> {
        // The key is order_id, and the value is passed through as given, with no empty check.
        val map   = mutableMapOf(
            "order_id" to order_id
        )
        return RetrofitHelper.api().spaceOrderDetails(map)
    }

}
