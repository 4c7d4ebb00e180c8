/*
 * Loads one company's details by sending company_id to mineCompany. The reply is typed as
 * MineCompany within a ResultEntity.
 */
package com.garbenor.office.user.task

import com.garbenor.office.user.entity.mine.MineCompany
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class MineCompanyTask(private val company_id:String) : RxDataAsyncTask<MineCompany,ResultEntity<MineCompany>>(){

    override fun loadDataAsyncTask(): Flowable<ResultEntity<MineCompany>> {
        val map = mutableMapOf<String,String>()
        // The id is passed through unchecked, so an empty string is still sent.
        map["company_id"] = company_id
        return RetrofitHelper.api().mineCompany(map)
    }

}
