/*
 * Fetches the FunctionType list by overriding loadListFromNetWork. Unlike FunctionSource, it adds
 * no keys and forwards the caller's params unchanged to functionTypeList.
 */
package com.garbenor.myoffice.dataSource

import com.garbenor.myoffice.entity.function.FunctionType
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import java.util.HashMap

class FunctionTypeSource: RxDataSource<FunctionType, List<FunctionType>>() {
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<FunctionType>>> {
        return RetrofitHelper.api().functionTypeList(params)
    }
}
