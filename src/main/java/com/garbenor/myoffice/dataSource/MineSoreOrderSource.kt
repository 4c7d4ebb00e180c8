/*
 * Loads StoreOrder lists from one of two endpoints, chosen by the orderType set at construction.
 */
package com.garbenor.myoffice.dataSource

import com.garbenor.myoffice.entity.order.StoreOrder
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import java.util.HashMap

class MineSoreOrderSource(private val type: String, private val orderType: Int) : RxDataSource<StoreOrder, List<StoreOrder>>() {
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<StoreOrder>>> {
        // When orderType is 1 or 2, the call goes to userStoreOrderList and type is ignored. Any
        // other value, such as 3, adds type as status and calls butlerStoreOrderList.
        val flowable = if (orderType == 1 || orderType == 2) {
            RetrofitHelper.api().userStoreOrderList(params)
        } else {
            params["status"] = type
            RetrofitHelper.api().butlerStoreOrderList(params)
        }
        return flowable
    }
}
