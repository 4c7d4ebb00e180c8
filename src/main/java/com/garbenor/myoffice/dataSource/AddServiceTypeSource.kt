/*
 * Loads service types through the RxDataSource base. The given params pass straight to
 * addServiceTypeList, and the resulting Flowable is returned unchanged.
 */
package com.garbenor.myoffice.dataSource

import com.garbenor.myoffice.entity.service.AddServiceType
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable

class AddServiceTypeSource : RxDataSource<AddServiceType, List<AddServiceType>>() {
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<AddServiceType>>> {
        return RetrofitHelper.api().addServiceTypeList(params)
    }
}
