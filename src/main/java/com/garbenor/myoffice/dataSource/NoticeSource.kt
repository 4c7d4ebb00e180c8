/*
 * Loads SystemMessage notices for one category, which is fixed when the source is built.
 */
package com.garbenor.myoffice.dataSource

import com.garbenor.myoffice.entity.SystemMessage
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import java.util.HashMap

class NoticeSource(val type: Int = 2) : RxDataSource<SystemMessage, List<SystemMessage>>() {
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<SystemMessage>>> {
        // Sets cate on every call and overwrites any value the caller passed. With the default
        // constructor, the request carries cate = 2.
        params["cate"] = type
        return RetrofitHelper.api().noticeList(params)
    }
}
