/*
 * Sends a user-info change with the type, the current user's userType and, when they are
 * non-empty, a nickname and a photo, and returns the API's Flowable result.
 */
package com.garbenor.myoffice.task

import com.google.gson.JsonObject
import com.garbenor.myoffice.http.RetrofitHelper
import com.garbenor.myoffice.utils.OfficeClient
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 *
 * 修改用户信息的任务
 */
class ModifyInfoTask(
    private val nickname: String? = null,
    private val portrait: String? = null,
    //1设置头像成功后的调用回调，2表示修改用户的信息
    private val type: Int? = 2
) :
    RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {


    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>> {

        val map = mutableMapOf<String, Any>()

        // A null type falls back to MODIFY_PORTRAIT, which is 2 and equals the default, so passing
        // null or passing nothing both send 2.
        map["type"] = type ?: MODIFY_PORTRAIT
        // The userType is read from OfficeClient at the moment the task loads.
        map["user_type"] = OfficeClient.instance.getUserInfo().userType
        if (!nickname.isNullOrEmpty()) {
            map["nickname"] = nickname
        }
        if (!portrait.isNullOrEmpty()) {
            map["photo"] = portrait
        }
        return RetrofitHelper.api().modifyUserInfo(map)

    }

    companion object {

        //设置头像
        const val SET_PORTRAIT = 1
        //修改头像
        const val MODIFY_PORTRAIT = 2

    }

}
