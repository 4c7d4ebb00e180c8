/*
 * Loads the project list for one city, setting the city parameter from the constructor on every
 * request.
 */
package com.garbenor.office.user.dataSource

import com.garbenor.myoffice.entity.Project
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity

import io.reactivex.Flowable

class ProjectInfoSource(private val city: String) : RxDataSource<Project, List<Project>>() {
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<Project>>> {
        // The let block only scopes the map; it adds the city key to the same params instance that
        // is then sent.
        params.let {
            it["city"] = city
        }
        return RetrofitHelper.api().projectInfo(params)
    }
}
