package com.garbenor.myoffice.task

import com.garbenor.myoffice.entity.OfficeUser
import com.garbenor.myoffice.http.RetrofitHelper
import com.garbenor.myoffice.utils.OfficeClient
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask

import io.reactivex.Flowable

class OpenQrTask(val cardNum :String) : RxDataAsyncTask<String, ResultEntity<String>>() {

    override fun loadDataAsyncTask(): Flowable<ResultEntity<String>> {
        val map = mutableMapOf<String, String>()
        map["kh"] = cardNum
        return RetrofitHelper.api().getOpenQrCodeStr(map)
    }

    /**
     * Card number: user type digit, zero padding, then the user id.
     */
    private fun getKH():String{
        val userInfo: OfficeUser = OfficeClient.instance.getUserInfo()
        // Throws if the stored user has no id.
        val userId = userInfo.userId!!
        // Pads the id to nine digits after the type digit. For example, id "123" gives k = 6 and
        // "1000000123". An id of nine or more digits gets no padding, because repeat runs zero
        // times when k <= 0.
        val k = 9-userId.length
        val sb = StringBuilder()
        if(userInfo.userType == 2){
            sb.append("2")
        }else{
            sb.append("1")
        }
        repeat(k){
            sb.append("0")
        }
        sb.append(userId)
        return sb.toString()
    }

}
