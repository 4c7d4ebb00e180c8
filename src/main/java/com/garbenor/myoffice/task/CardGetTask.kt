/*
 * Fetches the card index for one type string, sending it under the key type, and returns the API's
 * Flowable of the result.
 */
package com.garbenor.myoffice.task

import com.garbenor.myoffice.entity.CardIndex
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class CardGetTask(
    private val type: String
) :
    RxDataAsyncTask<CardIndex, ResultEntity<CardIndex>>() {

    override fun loadDataAsyncTask(): Flowable<ResultEntity<CardIndex>> {

        val map = mutableMapOf<String, String>()
        map["type"] = type

        return RetrofitHelper.api().getCardIndex(map)
    }

}
