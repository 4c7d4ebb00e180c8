/*
 * Fetches the details of one service order. It sends only the order's id, under order_id, to the
 * API's serviceOrderDetails call and returns the ServiceOrderDetails result as the task's
 * Flowable.
 */
package com.garbenor.office.user.task

import com.garbenor.office.user.entity.mine.ServiceOrderDetails
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 * describe:服务订单详情
 */
class ServiceOrderDetailsTask(
        private val orderId: String
): RxDataAsyncTask<ServiceOrderDetails, ResultEntity<ServiceOrderDetails>>() {

    override fun loadDataAsyncTask(): Flowable<ResultEntity<ServiceOrderDetails>> {
        val map = mutableMapOf("order_id" to orderId)
        return RetrofitHelper.api().serviceOrderDetails(map)
    }

}
