/*
 * Loads a company's member list over the network for the RxDataSource base, scoped to the company
 * id passed to the constructor.
 */
package com.garbenor.office.user.dataSource

import com.garbenor.office.user.entity.mine.CompanyMember
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity

import io.reactivex.Flowable

class CompanyMemberSource(private val companyId:String) : RxDataSource<CompanyMember,List<CompanyMember>>() {
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<CompanyMember>>> {
        // Mutates the caller's params map in place, keeping any other entries it already holds.
        params["company_id"] = companyId
        return RetrofitHelper.api().companyMemberList(params)
    }
}
