/*
 * Loads add-on services for one category through the RxDataSource base. The category id fixed at
 * construction is added to each request's params.
 */
package com.garbenor.myoffice.dataSource

import com.garbenor.myoffice.entity.service.AddService
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable

class AddServiceSource(private val category_id: String) : RxDataSource<AddService, List<AddService>>() {
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<AddService>>> {
        // Writes into the caller's map, replacing any category_id already in it.
        params["category_id"] = category_id
        return RetrofitHelper.api().addServiceList(params)
    }
}
