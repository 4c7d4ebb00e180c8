/*
 * Lists service categories from AddServiceTypeSource on a white list that refreshes from the top
 * only. Tapping one opens AddServiceActivity with that category's id. AddServiceActivity reads the
 * id back from the "category_id" extra to load its own list.
 */
package com.garbenor.myoffice.ui.service

import android.view.View

import com.garbenor.myoffice.R
import com.garbenor.myoffice.adapter.AddServiceTypeAdapter
import com.garbenor.myoffice.dataSource.AddServiceTypeSource
import com.garbenor.myoffice.entity.service.AddServiceType
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.ui.BaseRecyclerActivity
import com.valrinor.framework.utils.ActivityUtils

class AddServiceTypeActivity:BaseRecyclerActivity<AddServiceType,List<AddServiceType>>(){
    override fun onInit() {
        //主背景色
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
    }

    override fun getRefreshMode(): MVCHelper.Mode = MVCHelper.Mode.TOP

    override fun getAdapter(): AbsRecyclerAdapter<AddServiceType, List<AddServiceType>> = AddServiceTypeAdapter(this)

    /**
     * The source takes no parameters, so the same category list loads for every caller.
     */
    override fun getDataSource(): IAsyncDataSource<List<AddServiceType>> = AddServiceTypeSource()

    override fun itemClicked(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, view: View?, position: Int) {
        ActivityUtils.newInstance(this)
                .putExtra("category_id",adapter.data[position].id)
                .navigation(AddServiceActivity::class.java)
    }
}
