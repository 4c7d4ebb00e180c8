/*
 * Shows the list of enrolled users handed over in the intent, using the recycler base class with
 * EnrollUserListAdapter. Its data source answers the list request from that in-memory list instead
 * of a network call, and the refresh mode is set to NONE.
 */
package com.garbenor.office.user.ui.home.activities

import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.EnrollUserListAdapter
import com.garbenor.office.user.entity.ActivitiesDetails
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.ui.BaseRecyclerActivity
import io.reactivex.Flowable
import java.util.ArrayList
import java.util.HashMap

/**
 * 报名列表
 */
class EnrollUserListActivity : BaseRecyclerActivity<ActivitiesDetails.UserPhone, List<ActivitiesDetails.UserPhone>>() {

    /**
     * Read lazily, so the intent extra is first touched when the data source's callable runs.
     */
    val enrollUserList: ArrayList<ActivitiesDetails.UserPhone> by lazy {
        intent.getParcelableArrayListExtra<ActivitiesDetails.UserPhone>("enrollUserList")
    }


    override fun onInit() {
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
    }

    override fun getAdapter(): AbsRecyclerAdapter<ActivitiesDetails.UserPhone, List<ActivitiesDetails.UserPhone>> = EnrollUserListAdapter(this)

    override fun getRefreshMode(): MVCHelper.Mode = MVCHelper.Mode.NONE


    override fun getDataSource(): IAsyncDataSource<List<ActivitiesDetails.UserPhone>> {
        return object : RxDataSource<ActivitiesDetails.UserPhone, List<ActivitiesDetails.UserPhone>>() {
            override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<ActivitiesDetails.UserPhone>>> {
                // The list is passed in, so it is served locally instead of being loaded
                return Flowable.fromCallable {
                    ResultEntity<List<ActivitiesDetails.UserPhone>>().apply {
                        // The list goes back inside a ResultEntity with error set to 0, the same
                        // shape a network response would have.
                        error = 0
                        data = enrollUserList
                    }
                }
            }
        }
    }
}
