/*
 * Submits a renewal order through the API's renewSpaceOrder call and returns its BuyOrder result.
 * It sends the order id, the minutes, the pay method's type value and any coupon ids.
 */
package com.garbenor.office.user.task

import com.garbenor.myoffice.entity.enums.PayMethod
import com.garbenor.myoffice.entity.pay.BuyOrder
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class RenewSpaceOrderTask(
        private val orderId:String,
        private val time_minute:Int,
        private val pay_type:PayMethod,
        private val ids:String): RxDataAsyncTask<BuyOrder, ResultEntity<BuyOrder>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<BuyOrder>> {
        val pays = mutableMapOf(
                "order_id" to  orderId ,
                "time_minute" to  time_minute,
                "pay_type" to  pay_type.type)
        // coupon is sent only when ids is non-empty; passing an empty ids means no coupon key.
        if (ids.isNotEmpty()){
            pays.put("coupon", ids)
        }
        return RetrofitHelper.api().renewSpaceOrder(pays)
    }
}
