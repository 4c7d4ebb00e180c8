/*
 * Shows a list of cities loaded from OpenCitySource through CityAdapter, refreshed from the top. A
 * tap passes the city string at that position to the callback stored by setAction. Until setAction
 * has been called, taps do nothing.
 */
package com.garbenor.myoffice.ui.city

import android.view.View
import com.garbenor.myoffice.R
import com.garbenor.myoffice.adapter.CityAdapter
import com.garbenor.myoffice.dataSource.OpenCitySource
import com.garbenor.myoffice.entity.CityModel
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.ui.BaseRecyclerFragment
import com.valrinor.framework.utils.Action1

class OpenCityFragment : BaseRecyclerFragment<String, CityModel>() {
    private var action1: Action1<String>? = null
    override fun onInit() {
        recyclerView.setBackgroundResource(R.mipmap.bg_list_elevation)
    }
    override fun getAdapter(): AbsRecyclerAdapter<String, CityModel> {
        return CityAdapter(activity)
    }

    override fun getDataSource(): IAsyncDataSource<CityModel> {
        return  OpenCitySource()
    }

    override fun itemClicked(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, view: View?, position: Int) {
        // The position indexes the model's city list, so adapter rows must line up with that list.
        action1?.onEvent(adapter.data.city!![position])
    }

    override fun getRefreshMode(): MVCHelper.Mode {
        return MVCHelper.Mode.TOP
    }

    /**
     * Wraps the Kotlin lambda in an Action1 so that itemClicked can call it.
     */
    fun setAction(action: (t: String) -> Unit) {
        action1 = Action1(action)
    }

}
