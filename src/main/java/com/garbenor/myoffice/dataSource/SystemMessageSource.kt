/*
 * Loads SystemMessage lists filtered by a type that must be given at construction.
 */
package com.garbenor.myoffice.dataSource

import com.garbenor.myoffice.entity.SystemMessage
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import java.util.HashMap

class SystemMessageSource(val type: Int) : RxDataSource<SystemMessage, List<SystemMessage>>() {
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<SystemMessage>>> {
        // Stores the value under the key type, not cate as NoticeSource does, and this class has
        // no default value.
        params["type"] = type
        return RetrofitHelper.api().systemMessage(params)
    }
}
