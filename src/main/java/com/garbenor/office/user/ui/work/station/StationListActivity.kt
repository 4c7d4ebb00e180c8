/*
 * Lists stations in a white recycler view, with StationAdapter for rows and StationListDataSource
 * for loading through the BaseRecyclerActivity base. Tapping a row opens StationDetailsActivity
 * with that station under the "station" key, which is the key the details screen reads.
 */
package com.garbenor.office.user.ui.work.station

import android.view.View

import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.StationAdapter
import com.garbenor.office.user.dataSource.StationListDataSource
import com.garbenor.office.user.entity.Station
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.ui.BaseRecyclerActivity
import com.valrinor.framework.utils.ActivityUtils

class StationListActivity : BaseRecyclerActivity<Station, List<Station>>(){

    override fun onInit() {
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
    }

    override fun getAdapter(): AbsRecyclerAdapter<Station, List<Station>> = StationAdapter(this)

    override fun getDataSource(): IAsyncDataSource<List<Station>> = StationListDataSource()

    override fun getRefreshMode(): MVCHelper.Mode = MVCHelper.Mode.TOP

    override fun itemClicked(vh: AbsRecyclerAdapter.BaseViewHolder<*>, view: View, position: Int) {
        // The row position indexes straight into the adapter's data, and the item is cast to
        // Station before it is passed on.
        val station = adapter.data[position] as Station
        ActivityUtils.newInstance(this)
            .putExtra("station",station)
            .navigation(StationDetailsActivity::class.java)
    }
}
