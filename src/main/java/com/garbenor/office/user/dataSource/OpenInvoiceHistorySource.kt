/*
 * Loads invoice history entries of one kind, adding the constructor's integer type to the params
 * map before calling the API.
 */
package com.garbenor.office.user.dataSource

import com.garbenor.office.user.entity.mine.OpenInvoiceHistory
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity

import io.reactivex.Flowable

class OpenInvoiceHistorySource(val type: Int): RxDataSource<OpenInvoiceHistory, List<OpenInvoiceHistory>>() {
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<OpenInvoiceHistory>>> {
        // Overwrites any type entry already in the map on each load.
        params["type"] = type
        return RetrofitHelper.api().openInvoiceHistory(params)
    }
}
