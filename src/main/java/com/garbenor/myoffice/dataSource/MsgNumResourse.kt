/*
 * Fetches a single UnreadEntity rather than a list, through the same RxDataSource base as the list
 * sources.
 */
package com.garbenor.myoffice.dataSource

import com.garbenor.myoffice.entity.Project
import com.garbenor.myoffice.entity.UnreadEntity
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import java.util.HashMap

class MsgNumResourse : RxDataSource<Project, UnreadEntity>() {
    override fun loadListFromNetWork(params: HashMap<String, Any>?): Flowable<ResultEntity<UnreadEntity>> {
        // The nullable params is forced non-null here, so a null map throws NullPointerException
        // before any request is made.
        return RetrofitHelper.api().getNumberSteward(params!!)
    }
}
