/*
 * Loads order list entries through the RetrofitHelper from the myoffice package, not the one under
 * office.user, forwarding the base class's params unchanged.
 */
package com.garbenor.office.user.dataSource

import com.garbenor.myoffice.entity.OrderListBeanData
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity

import io.reactivex.Flowable

class ServerOrderSource(val type: Int):
    RxDataSource<OrderListBeanData, List<OrderListBeanData>>() {

    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<OrderListBeanData>>> {
        return RetrofitHelper.api().getServerOrderList(params)
    }

}
