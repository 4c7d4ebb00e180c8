/*
 * Loads Project lists, optionally filtered by a city chosen at construction.
 */
package com.garbenor.myoffice.dataSource

import com.garbenor.myoffice.entity.Project
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import java.util.HashMap

class ProjectSource(private val city: String? = null) :
    RxDataSource<Project, List<Project>>() {
    override fun loadListFromNetWork(params: HashMap<String, Any>):
            Flowable<ResultEntity<List<Project>>> {
        // The city key is added only when city is neither null nor empty. Otherwise params is
        // forwarded exactly as passed.
        city?.let {
            if (city.isNotEmpty())
                params["city"] = city
        }

        return RetrofitHelper.api().projectList(params)

    }
}
