/*
 * Sends a message to a butler. content and steward_id are posted to msgToButler, and the result is
 * a JsonObject wrapped in ResultEntity.
 */
package com.garbenor.office.user.task

import com.google.gson.JsonObject
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class MsgToButlerTask(private val steward_id:String,private val content:String) : RxDataAsyncTask<JsonObject,ResultEntity<JsonObject>>(){

    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>> {
        val map = mutableMapOf<String,String>()
        // Both keys are always present; insertion order makes no difference to the map's contents.
        map["content"] = content
        map["steward_id"] = steward_id
        return RetrofitHelper.api().msgToButler(map)
    }

}
