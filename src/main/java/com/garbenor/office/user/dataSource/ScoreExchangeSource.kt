/*
 * Loads score exchange records for the company id given at construction, writing it into the
 * params map before calling the API and returning the list result unchanged.
 */
package com.garbenor.office.user.dataSource

import com.garbenor.office.user.entity.mine.ScoreExchange
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity

import io.reactivex.Flowable

class ScoreExchangeSource(private val company_id: String) : RxDataSource<ScoreExchange, List<ScoreExchange>>() {
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<ScoreExchange>>> {
        params["company_id"] = company_id
        return RetrofitHelper.api().scoreExchange(params)
    }
}
