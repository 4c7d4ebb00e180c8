/*
 * Supplies VipInfo lists to RxDataSource by returning the vipInfoList request for the given
 * params, with no extra parameters or mapping added here.
 */
package com.garbenor.office.user.dataSource

import com.garbenor.office.user.entity.mine.VipInfo
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import java.util.HashMap

class VipInfoSource : RxDataSource<VipInfo, List<VipInfo>>() {

    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<VipInfo>>> =
        RetrofitHelper.api().vipInfoList(params)
}
