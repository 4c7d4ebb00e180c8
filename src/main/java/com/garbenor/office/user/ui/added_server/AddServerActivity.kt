/*
 * Lists the top-level value-added service categories in a three-column grid below a search row. It
 * supplies the hooks BaseRecyclerActivity calls: the endpoint, the request map, the JSON parsing
 * and the adapter. Load-more is turned off, so the list holds only what a single request returns.
 * Tapping a category opens ProductMainActivity for it.
 */
package com.garbenor.office.user.ui.added_server

import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.sinata.base.BaseRvAdapter
import cn.sinata.utils.clickDelay

import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.AddServerAdapter
import com.garbenor.office.user.entity.add_server.AddServerBean
import com.garbenor.office.user.entity.add_server.AddServerBeanData
import com.garbenor.office.user.utils.BaseRecyclerActivity
import com.garbenor.office.user.utils.netUtls.Api
import com.garbenor.office.user.utils.netUtls.createView
import com.garbenor.office.user.utils.netUtls.getMapByAny

import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

/**
 * 增值服务一级菜单
 */
class AddServerActivity : BaseRecyclerActivity<AddServerBeanData>() {

    /**
     * The same instance is returned by getAdapter and read in setOnItemClickListener, so a click
     * position indexes this adapter's data.
     */
    val adapter by lazy {
        AddServerAdapter()
    }


    override fun initView() {
        setTitleText("增值服务")
        smart_refresh_layout.setEnableLoadMore(false)
        val view = createView(R.layout.item_search, this)

        view.find<RelativeLayout>(R.id.rl_search).clickDelay {
            startActivity<SearchServerActivity>()
        }
        addTopView(view)



    }


    override fun getDatas(t: String): List<AddServerBeanData> {
        // Only the data list of the parsed response is returned.
        return gson.fromJson(t, AddServerBean::class.java).data
    }

    override fun pathUrl(): String {
        return Api.incrementCategory
    }

    override fun mapObject(): HashMap<String, Any> {
        return getMapByAny().apply {
            this["search"] = ""
        }
    }

    override fun getAdapter(): BaseRvAdapter<AddServerBeanData> {
        return adapter
    }

    override fun getlayoutManager(): RecyclerView.LayoutManager {
     return GridLayoutManager(this,3)
    }

    override fun setOnItemClickListener(v: View, position: Int) {
        // The id goes out as a String, and useType is sent under the key userType.
        startActivity<ProductMainActivity>("name" to adapter.data[position].cate_name, "id" to adapter.data[position].id.toString(),"oneOrderType" to adapter.data[position].type,"userType" to adapter.data[position].useType )
    }

    override fun setOnclick() {
    }



}
