/*
 * Lists the added services of one category and opens AddServiceDetailsActivity for the tapped
 * item. The category comes from the "category_id" intent extra that AddServiceTypeActivity sets.
 * The list has a white background and refreshes from the top only.
 */
package com.garbenor.myoffice.ui.service

import android.view.View

import com.garbenor.myoffice.R
import com.garbenor.myoffice.adapter.AddServiceAdapter
import com.garbenor.myoffice.dataSource.AddServiceSource
import com.garbenor.myoffice.entity.service.AddService
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.ui.BaseRecyclerActivity
import com.valrinor.framework.utils.ActivityUtils

class AddServiceActivity:BaseRecyclerActivity<AddService,List<AddService>>(){


    /**
     * Read from the intent on first access and then cached; it is null if the extra is absent.
     */
    private val category_id by lazy { intent.getStringExtra("category_id") }

    override fun onInit() {
        //主背景色
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
    }

    override fun getRefreshMode(): MVCHelper.Mode = MVCHelper.Mode.TOP

    override fun getAdapter(): AbsRecyclerAdapter<AddService, List<AddService>> = AddServiceAdapter(this)

    /**
     * Each call builds a new source bound to the cached category_id.
     */
    override fun getDataSource(): IAsyncDataSource<List<AddService>> = AddServiceSource(category_id)

    override fun itemClicked(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, view: View?, position: Int) {
        // The whole tapped item is sent as the "addService" extra, not only its id.
        ActivityUtils.newInstance(this)
                .putExtra("addService",adapter.data[position])
                .navigation(AddServiceDetailsActivity::class.java)


    }

}
