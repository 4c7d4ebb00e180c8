/*
 * Loads the user's service orders, handing the base class's params map to the API without changes
 * and returning the API's list result directly.
 */
package com.garbenor.office.user.dataSource

import com.garbenor.office.user.entity.mine.ServicesOrder
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity

import io.reactivex.Flowable

class ServiceOrderSource : RxDataSource<ServicesOrder, List<ServicesOrder>>(){
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<ServicesOrder>>> {
        return RetrofitHelper.api().servicesOrderList(params)
    }
}
