/*
 * Shows one day's shared spaces as a list refreshed from the top. The day string in the "type"
 * argument feeds both the data source and the detail screen that opens when an item is tapped.
 */
package com.garbenor.office.user.ui.home.space

import android.view.View
import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.ShareSpaceAdapter
import com.garbenor.office.user.dataSource.ShareSpaceSource
import com.garbenor.office.user.entity.home.ShareSpace
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.ui.BaseRecyclerFragment
import com.valrinor.framework.utils.ActivityUtils

class SpaceDayListFragment : BaseRecyclerFragment<ShareSpace, List<ShareSpace>>() {

    /**
     * 时间查询条件
     */
    private val typeTime: String by lazy { arguments?.getString("type") ?: throw NullPointerException() }

    override fun onInit() {
        recyclerView.setBackgroundColor(activity.resources.getColor(R.color.white))
    }

    override fun getRefreshMode(): MVCHelper.Mode = MVCHelper.Mode.TOP

    override fun getAdapter(): AbsRecyclerAdapter<ShareSpace, List<ShareSpace>>?{
        return ShareSpaceAdapter(activity)
    }

    override fun getDataSource(): IAsyncDataSource<List<ShareSpace>>?{
        return ShareSpaceSource(typeTime)
    }

    override fun onItemClick(vh: AbsRecyclerAdapter.BaseViewHolder<*>, view: View?, position: Int) {
        // The position indexes the adapter's current data, so the ShareSpace passed on is the
        // tapped row.
        val space = adapter.data[position]
        ActivityUtils.newInstance(this)
                .putExtra("shareSpace",space)
                .putExtra("type", typeTime)//当前tab的日期
                .navigation(ShareSpaceDetailsActivity::class.java)
    }

}
