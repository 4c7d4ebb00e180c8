/*
 * Loads the user's activity list, passing the base class's request parameters straight to the API
 * without adding any of its own.
 */
package com.garbenor.office.user.dataSource

import com.garbenor.office.user.entity.mine.MineActivities
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity

import io.reactivex.Flowable

class MineActivitiesSource : RxDataSource<MineActivities, List<MineActivities>>() {
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<MineActivities>>> {
        return RetrofitHelper.api().mineActivities(params)
    }
}
