/*
 * Searches BuyModel entries through the RxDataSource base. The query is always sent as name, and
 * project_id and city are added only when set.
 */
package com.garbenor.myoffice.dataSource

import com.garbenor.myoffice.entity.buy.BuyModel
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable

/**
 * The fields are var and are read on each load, so changing them affects the next request.
 */
class BuyModelSource(var query: String = "", var project_id: String? = "", var city: String? = "") : RxDataSource<BuyModel, List<BuyModel>>() {

    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<BuyModel>>> {
        params.let { params ->
            params["name"] = query
            // Null or empty filters are left out rather than sent blank; for example, a city of ""
            // adds no city key.
            if (!project_id.isNullOrEmpty()) {
                params["project_id"] = project_id!!
            }
            if (!city.isNullOrEmpty()) {
                params["city"] = city!!
            }
        }
        return RetrofitHelper.api().buyModelList(params)
    }
}
