/*
 * Sends a WeChat login or bind request built from an openid, a type, and optional profile and
 * phone data. It returns the Flowable of User from RetrofitHelper.api().wxLogin.
 */
package com.garbenor.office.user.task

import com.garbenor.office.user.entity.User
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask

import io.reactivex.Flowable

/**
 * 微信登录
 */
class WXLoginTask(
    private val openid : String ,
    private val nickname : String?,
    private val photo : String? ,
    private val type : Int ,
    private val phone : String?,
    private val code : String?
) : RxDataAsyncTask<User, ResultEntity<User>>() {
    /**
     * These are the values meant for type. The constructor accepts any Int and sends it unchecked.
     */
    companion object {
        const val LOGIN = 1 //登录
        const val BIND = 2 //绑定
    }
    override fun loadDataAsyncTask(): Flowable<ResultEntity<User>> {
        // openid and type are always sent. type stays an Int, so the map's value type is inferred
        // as a common supertype of String and Int. That is what lets the String extras below be
        // added.
        val map   = mutableMapOf(
            "openid" to openid ,
            "type" to type
        )
        // Each optional field, here and in the three blocks below, is added only when it is
        // non-null and non-empty.
        nickname?.let {
            if (!it.isNullOrEmpty())
                map.put("nickname" , it)
        }

        photo?.let {
            if (!it.isNullOrEmpty())
                map.put("photo" , it)
        }

        phone?.let {
            if (!it.isNullOrEmpty())
                map.put("phone" , it)
        }

        code?.let {
            if (!it.isNullOrEmpty())
                map.put("code" , it)
        }
        return RetrofitHelper.api().wxLogin(map)
    }
}
