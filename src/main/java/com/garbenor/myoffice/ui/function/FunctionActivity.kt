package com.garbenor.myoffice.ui.function

import android.view.View
import com.garbenor.myoffice.R
import com.garbenor.myoffice.adapter.FunctionAdapter
import com.garbenor.myoffice.dataSource.FunctionSource
import com.garbenor.myoffice.entity.function.Function
import com.garbenor.myoffice.ui.WebViewActivity
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.ui.BaseRecyclerActivity

class FunctionActivity : BaseRecyclerActivity<Function, List<Function>>() {
    private val category_id by lazy { intent.getStringExtra("category_id") }
    private val category_name by lazy { intent.getStringExtra("category_name") }

    override fun onInit() {
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
        setTitle(category_name)
    }

    override fun getRefreshMode() = MVCHelper.Mode.TOP
    override fun getAdapter() = FunctionAdapter(this)

    override fun getDataSource() = FunctionSource(category_id)

    override fun itemClicked(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, view: View?, position: Int) {
        val f = adapter.data[position]
        WebViewActivity.startActivity(this,f.desc,f.fname,1)
    }

}
