/*
 * Lets the user search value-added services by keyword and pick one to order. A search box is
 * placed above the inherited list, and pressing the keyboard's search action stores the typed text
 * and refreshes the list. The overrides supply the endpoint, the request parameters and the
 * response parsing for that list. Tapping a row opens AddBuyMainActivity with that row's details.
 */
package com.garbenor.office.user.ui.added_server

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.sinata.base.BaseRvAdapter
import cn.sinata.utils.getContent
import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.SearchServerAdapter
import com.garbenor.office.user.entity.add_server.SearchServerBean
import com.garbenor.office.user.entity.add_server.SearchServerBeanData
import com.garbenor.office.user.utils.BaseRecyclerActivity
import com.garbenor.office.user.utils.netUtls.Api
import com.garbenor.office.user.utils.netUtls.createView
import com.garbenor.office.user.utils.netUtls.getMapByAny
import org.jetbrains.anko.startActivity

class SearchServerActivity : BaseRecyclerActivity<SearchServerBeanData>() {

    /**
     * Stays empty until the first search, and callRefresh checks its length to decide whether to
     * load at all.
     */
    var search_text = ""
    val adapter by lazy {
        SearchServerAdapter()
    }

    override fun initView() {
        setTitleText("增值服务")
        // Only pull-to-refresh is enabled, so each search shows a single page of results.
        smart_refresh_layout.setEnableLoadMore(false)

        val searchView = createView(R.layout.item_search_server, this)

        searchView.findViewById<EditText>(R.id.et_search).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The text is stored before the refresh so that mapObject sends the new keyword.
                search_text = searchView.findViewById<EditText>(R.id.et_search).getContent()
                callRefresh()
            }

            // Returning false leaves the event unconsumed, so the editor's default handling of the
            // action still runs.
            false
        }

        addTopView(searchView)
    }


    override fun getDatas(t: String): List<SearchServerBeanData> {
        return gson.fromJson(t, SearchServerBean::class.java).data
    }

    override fun pathUrl() = Api.searchList

    override fun mapObject(): HashMap<String, Any> {

        return getMapByAny().apply {
            // Sent under the "search" key, and it is empty only if no keyword was entered.
            put("search", search_text)
        }
    }

    override fun setOnclick() {

    }

    override fun getAdapter(): BaseRvAdapter<SearchServerBeanData> = adapter

    override fun getlayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(this)

    override fun setOnItemClickListener(view: View, position: Int) {
        // The id goes as a String while the name and type pass through unchanged, and all of them
        // come from the adapter's current data at the tapped position.
        startActivity<AddBuyMainActivity>(
            "name" to adapter.data[position].name,
            "id" to adapter.data[position].id.toString(),
            "oneOrderType" to adapter.data[position].type
        )
    }

    override fun callRefresh() {
        // An empty keyword, such as pressing search on a blank box, shows the empty state and
        // returns without calling super, so no request is made.
        if (search_text.length == 0) {
            noShowNothing()
            return
        }
        super.callRefresh()
    }
}
