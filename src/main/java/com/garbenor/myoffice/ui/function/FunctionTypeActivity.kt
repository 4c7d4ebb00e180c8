package com.garbenor.myoffice.ui.function

import android.view.View
import com.garbenor.myoffice.R
import com.garbenor.myoffice.adapter.FunctionTypeAdapter
import com.garbenor.myoffice.dataSource.FunctionTypeSource
import com.garbenor.myoffice.entity.function.FunctionType
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.ui.BaseRecyclerActivity
import com.valrinor.framework.utils.ActivityUtils

class FunctionTypeActivity : BaseRecyclerActivity<FunctionType, List<FunctionType>>() {
    override fun onInit() {
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
    }

    override fun getRefreshMode() = MVCHelper.Mode.TOP
    override fun getAdapter() = FunctionTypeAdapter(this)

    override fun getDataSource() = FunctionTypeSource()

    override fun itemClicked(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, view: View?, position: Int) {
        val f = adapter.data[position]
        ActivityUtils.newInstance(this).putExtra("category_name", f.cate_name).putExtra("category_id", f.id)
            .navigation(FunctionActivity::class.java)
    }

}
