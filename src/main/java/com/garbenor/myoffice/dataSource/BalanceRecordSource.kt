/*
 * Loads balance records through the RxDataSource base, tagging each request with the current
 * user's type before calling balanceRecordList.
 */
package com.garbenor.myoffice.dataSource

import com.garbenor.myoffice.entity.BalanceRecord
import com.garbenor.myoffice.http.RetrofitHelper
import com.garbenor.myoffice.utils.OfficeClient
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable

class BalanceRecordSource : RxDataSource<BalanceRecord, List<BalanceRecord>>() {
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<BalanceRecord>>> {
        // Read from OfficeClient on every load rather than stored, and it replaces any user_type
        // the caller put in params.
        params["user_type"] = OfficeClient.instance.getUserInfo().userType
        return RetrofitHelper.api().balanceRecordList(params)
    }
}
