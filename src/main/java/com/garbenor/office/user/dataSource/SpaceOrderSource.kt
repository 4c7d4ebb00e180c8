/*
 * Supplies the shared-space order list to the RxDataSource base. It passes params unchanged to the
 * shareSpaceOrderList request and returns that Flowable as is, with no mapping.
 */
package com.garbenor.office.user.dataSource

import com.garbenor.office.user.entity.mine.ShareSpaceOrder
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import java.util.HashMap

class SpaceOrderSource : RxDataSource<ShareSpaceOrder, List<ShareSpaceOrder>>() {

    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<ShareSpaceOrder>>> =
        RetrofitHelper.api().shareSpaceOrderList(params)
}
