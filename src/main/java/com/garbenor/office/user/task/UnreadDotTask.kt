/*
 * Requests unread data as an UnreadEntity through RetrofitHelper.api().unreadDot and takes no
 * input.
 */
package com.garbenor.office.user.task

import com.garbenor.myoffice.entity.UnreadEntity
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask

import io.reactivex.Flowable

class UnreadDotTask : RxDataAsyncTask<UnreadEntity , ResultEntity<UnreadEntity>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<UnreadEntity>> {

        // The map is always empty, so the call carries no parameters of its own.
        val map = mutableMapOf<String,String>()
        return     RetrofitHelper.api().unreadDot(map)
    }

}
