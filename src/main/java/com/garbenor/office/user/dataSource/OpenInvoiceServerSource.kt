/*
 * Loads the list behind the openInvoiceListServer call, passing the base class's params through
 * untouched and returning the API's result as is.
 */
package com.garbenor.office.user.dataSource

import com.garbenor.office.user.entity.mine.OpenInvoiceServer
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity

import io.reactivex.Flowable

class OpenInvoiceServerSource:RxDataSource<OpenInvoiceServer, List<OpenInvoiceServer>>() {
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<OpenInvoiceServer>>> {
        return RetrofitHelper.api().openInvoiceListServer(params)
    }
}
