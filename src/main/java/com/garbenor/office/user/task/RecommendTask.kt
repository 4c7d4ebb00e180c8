/*
 * Sends a recommendation through the API's recommend call. Six fields are always sent, and a
 * mobile number is added only for the PERSON category.
 */
package com.garbenor.office.user.task

import com.google.gson.JsonObject
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class RecommendTask (
        private val cate: Int,
        private val cid: String,
        private val name: String,
        private val names: String,
        private val company: String,
        private val tel: String,
        private val mobile: String? = null
): RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {

    /**
     * These are the values for cate; only PERSON is checked in this class.
     */
    companion object {
        const val COMPANY = 1
        const val PERSON = 2
    }

    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>> {
        val map: MutableMap<String,Any> = mutableMapOf(
                "cate" to cate,
                "cid" to cid,
                "name" to name,
                "names" to names,
                "company" to company,
                "tel" to tel
        )

        // mobile is dropped when it is null or empty, or when cate is anything other than PERSON.
        // So with cate COMPANY (1), a given mobile is not sent.
        if(!mobile.isNullOrEmpty() && cate == PERSON){
            map.put("mobile",mobile!!)
        }

        return RetrofitHelper.api().recommend(map)
    }

}
