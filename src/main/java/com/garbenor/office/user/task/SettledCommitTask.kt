/*
 * Submits a settlement application through the API's settledCommit call. type, city and project_id
 * are always in the map. The seven remaining fields each go in only when non-null and non-empty,
 * so a caller can skip any of them by leaving its default.
 */
package com.garbenor.office.user.task

import com.google.gson.JsonObject
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class SettledCommitTask(
        private val type:Int = 1,
        private val city:String = "",
        private val project_id:String? = "",
        private val company:String? = "",
        private val username:String? = "",
        private val phone:String? = "",
        private val compartment:String? = "",
        private val station:String? = "",
        private val money:String? = "",
        private val remark:String? = ""): RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>> {
        // type, city and project_id are always sent, with defaults of 1 and "". project_id is
        // included even when empty; a null one is sent as "".
        val map:MutableMap<String,Any> = mutableMapOf(
        "type"       to type,
                "city"       to city,
                "project_id" to (project_id ?: ""))

        // Each optional field below is tested the same way: null and "" both leave the key out, so
        // remark = "" sends no remark. The put calls pass the String? values without !! because
        // isNullOrEmpty's contract lets the compiler treat them as non-null.
        if (!company.isNullOrEmpty()){
            map.put("company",company)
        }

        if (!username.isNullOrEmpty()){
            map.put("username",username)
        }

        if (!phone.isNullOrEmpty()){
            map.put("phone",phone)
        }

        if (!compartment.isNullOrEmpty()){
            map.put("compartment",compartment)
        }

        if (!station.isNullOrEmpty()){
            map.put("station",station)
        }

        if (!money.isNullOrEmpty()){
            map.put("money",money)
        }

        if (!remark.isNullOrEmpty()){
            map.put("remark",remark)
        }

        return RetrofitHelper.api().settledCommit(map)
    }
}
