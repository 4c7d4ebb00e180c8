/*
 * Station list source for RxDataSource. loadListFromNetWork returns the stationList request's
 * Flowable directly, so results and errors reach the caller just as the API emits them.
 */
package com.garbenor.office.user.dataSource

import com.garbenor.office.user.entity.Station
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import java.util.HashMap

class StationListDataSource : RxDataSource<Station, List<Station>>() {

    /**
     * params is handed to the request as is.
     */
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<Station>>> =
        RetrofitHelper.api().stationList(params)

}
