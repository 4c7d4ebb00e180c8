/*
 * Loads a User through RetrofitHelper.api().userInfo, either with or without a given target id.
 */
package com.garbenor.office.user.task

import com.garbenor.office.user.entity.User
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import com.valrinor.framework.utils.Check

import io.reactivex.Flowable

/**
 * 用户信息
 */
class UserInfoTask(
    private val targetId : String? = null
) : RxDataAsyncTask<User, ResultEntity<User>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<User>> {
        val map   = mutableMapOf<String,Any>()
        // targetId is added only when Check.isEmpty(targetId) is false. Otherwise the map is sent
        // empty. The map's value type is Any, so the non-null String fits.
        if(!Check.isEmpty( targetId) ) {
           map.put("targetId" , targetId!!)
        }
        return RetrofitHelper.api().userInfo(map)
    }
}
