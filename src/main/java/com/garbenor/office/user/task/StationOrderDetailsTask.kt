/*
 * Fetches the details of a workstation order. The constructor's orderId goes into a one-entry map
 * passed to RetrofitHelper.api().stationOrderDetails, and that Flowable is returned.
 */
package com.garbenor.office.user.task

import com.garbenor.office.user.entity.mine.StationOrderDetails
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask

import io.reactivex.Flowable

/**
 * 订单详情
 */
class StationOrderDetailsTask(
    private val orderId : String
) : RxDataAsyncTask<StationOrderDetails , ResultEntity<StationOrderDetails>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<StationOrderDetails>> {

        // The key sent is order_id, not orderId.
        val map   = mutableMapOf(
            "order_id" to orderId
        )

        return RetrofitHelper.api().stationOrderDetails(map)
    }

}
