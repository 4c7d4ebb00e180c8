/*
 * Sends user feedback or repair feedback. content and a numeric type always go to the feedback
 * endpoint, and img goes only when it is a non-empty string.
 */
package com.garbenor.office.user.task

import com.google.gson.JsonObject
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class FeedbackTask(private val content:String,private val img:String? = null,private val type:Int? = FEED_BACK):RxDataAsyncTask<JsonObject,ResultEntity<JsonObject>>(){

    /**
     * Callers pass one of these as type. Any other Int is sent exactly as given.
     */
    companion object {
        const val FEED_BACK = 1 //反馈
        const val REPAIR_FEED_BACK = 2 //报修反馈
    }

    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>> {
        // A null type is sent as FEED_BACK.
        val map = mutableMapOf<String,Any>()
        map["content"] = content
        map["type"] = type ?: FEED_BACK
        // For example, img = "" leaves the key out entirely rather than sending an empty value.
        if(!img.isNullOrEmpty()){
            map["img"] = img
        }
        return RetrofitHelper.api().feedback(map)
    }
}
