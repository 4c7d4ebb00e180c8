/*
 * Feeds station orders to RxDataSource. loadListFromNetWork forwards params straight to
 * stationOrderList and returns that Flowable without mapping, so the caller must put every query
 * key into params.
 */
package com.garbenor.office.user.dataSource

import com.garbenor.office.user.entity.mine.StationOrder
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import java.util.HashMap

/**
 * 工位订单
 */
class StationOrderSource : RxDataSource<StationOrder, List<StationOrder>>() {

    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<StationOrder>>> {
        return RetrofitHelper.api().stationOrderList(params)
    }
}
