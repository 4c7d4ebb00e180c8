/*
 * Supplies the network list request for company cost records, fixing the company id given at
 * construction into every call.
 */
package com.garbenor.office.user.dataSource

import com.garbenor.office.user.entity.ComCosts
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity

import io.reactivex.Flowable

class ComCostsSource(private val company_id: String) : RxDataSource<ComCosts, List<ComCosts>>() {
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<ComCosts>>> {
        // Written into the caller's params map on every load, so any company_id entry already
        // there is overwritten.
        params["company_id"] = company_id
        return RetrofitHelper.api().getCosts(params)
    }

}
