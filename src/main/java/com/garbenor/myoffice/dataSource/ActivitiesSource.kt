/*
 * Supplies the activities list to the RxDataSource base by forwarding request parameters to the
 * activitiesList API call and returning its Flowable as it comes.
 */
package com.garbenor.myoffice.dataSource

import com.garbenor.myoffice.entity.Activities
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable

class ActivitiesSource : RxDataSource<Activities, List<Activities>>() {
    /**
     * params goes to the API unchanged; no keys are added.
     */
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<Activities>>> {
        return RetrofitHelper.api().activitiesList(params)
    }
}
