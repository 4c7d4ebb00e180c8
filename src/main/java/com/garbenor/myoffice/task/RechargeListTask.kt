package com.garbenor.myoffice.task

import com.garbenor.myoffice.entity.Recharge
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask

import io.reactivex.Flowable

class RechargeListTask : RxDataAsyncTask<List<Recharge>, ResultEntity<List<Recharge>>>() {

    override fun loadDataAsyncTask(): Flowable<ResultEntity<List<Recharge>>> {
            // Sends an empty parameter map. The list comes straight from the response without
            // client-side filtering.
            return RetrofitHelper.api().rechargeList(mutableMapOf())
    }
}
