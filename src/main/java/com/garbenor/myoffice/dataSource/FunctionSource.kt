/*
 * Supplies Function lists for the category_id fixed at construction, by overriding
 * loadListFromNetWork and forwarding to functionList.
 */
package com.garbenor.myoffice.dataSource

import com.garbenor.myoffice.entity.function.Function
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import java.util.HashMap

class FunctionSource(private val category_id: String): RxDataSource<Function, List<Function>>() {
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<Function>>> {
        // This writes into the caller's map, so any category_id it already held is replaced by
        // this source's value.
        params["category_id"] = category_id
        return RetrofitHelper.api().functionList(params)
    }
}
