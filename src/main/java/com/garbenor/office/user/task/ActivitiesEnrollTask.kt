/*
 * Enrolls in an activity. The constructor values become request parameters, the pay method is
 * renumbered for this endpoint, and order_id and money are added only when they are non-empty.
 */
package com.garbenor.office.user.task

import com.garbenor.myoffice.entity.enums.PayMethod
import com.garbenor.myoffice.entity.pay.BuyOrder
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class ActivitiesEnrollTask(private val active_id:String,private val nickname:String,private val phone:String,
                           private val number:Int,private val type:PayMethod,private val order_id:String? = null,
                           private val money:String? = null): RxDataAsyncTask<BuyOrder,ResultEntity<BuyOrder>>(){

    /**
     * For example, a PayMethod with type 1 is sent as 2, type 2 is sent as 1, and any other value,
     * such as 3, is sent unchanged.
     */
    override fun loadDataAsyncTask(): Flowable<ResultEntity<BuyOrder>> {
        val map = mutableMapOf<String,Any>()
        map["active_id"] = active_id
        map["nickname"] = nickname
        map["phone"] = phone
        map["number"] = number
        // pay types 1 and 2 are swapped for this endpoint
        map["type"] = if(type.type == 1) { 2 } else if(type.type == 2){ 1 } else { type.type }
        // isNullOrEmpty treats null and "" alike, so either one leaves order_id out of the
        // request. The !! only satisfies the compiler after that check.
        if(!order_id.isNullOrEmpty()){
            map["order_id"] = order_id!!
        }
        // The same rule applies to money: null or "" means the key is absent.
        if(!money.isNullOrEmpty()){
            map["money"] = money!!
        }
        return RetrofitHelper.api().activitiesEnroll(map)
    }
}
