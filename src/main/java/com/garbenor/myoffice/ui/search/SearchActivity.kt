package com.garbenor.myoffice.ui.search

import android.view.inputmethod.EditorInfo

import com.garbenor.myoffice.R
import com.garbenor.myoffice.adapter.SearchTagAdapter
import com.garbenor.myoffice.databinding.ActivitySearchContentBinding
import com.garbenor.myoffice.databinding.ActivitySearchStoreBinding
import com.garbenor.myoffice.databinding.FragmentSearchRecordBinding
import com.garbenor.myoffice.entity.SearchTag
import com.garbenor.myoffice.utils.OfficeClient
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.isVisible
import com.garbenor.myoffice.utils.visible
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ToastUtils

import org.jetbrains.anko.bundleOf
import org.litepal.LitePal
import org.litepal.crud.DataSupport

/**
 * 类描述：店铺搜索
 *
 * Opened from BuyFragment with the extra "city" (read by SearchContentFragment from this intent).
 * The title bar holds the search box; the body shows the user's search history until a search
 * is made, then the found stores (SearchContentFragment, argument "query").
 */
class SearchActivity : BaseActivity<BasePresenter<*>>() {

    private lateinit var contentBinding: ActivitySearchContentBinding
    private lateinit var searchBinding: ActivitySearchStoreBinding
    private lateinit var recordBinding: FragmentSearchRecordBinding
    private lateinit var tagAdapter: SearchTagAdapter

    private var resultFragment: SearchContentFragment? = null

    override fun getLayoutResId(): Int = R.layout.activity_search_content

    override fun initPresenter(): BasePresenter<*>? = null

    override fun initialize() {
        contentBinding = rootDataBinding as ActivitySearchContentBinding
        // The search box takes the place of the title.
        titleView.gone()
        searchBinding = ActivitySearchStoreBinding.inflate(layoutInflater, actionBar, true)
        searchBinding.tvSearch.setOnClickListener { search(searchBinding.etSearch.text.toString()) }
        searchBinding.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.text.toString())
                true
            } else false
        }

        recordBinding = FragmentSearchRecordBinding.inflate(layoutInflater, contentBinding.flSearchRecord, true)
        tagAdapter = SearchTagAdapter(this, mutableListOf())
        recordBinding.tagLayout.setAdapter(tagAdapter)
        recordBinding.tagLayout.setItemClickListener { position ->
            val tag = tagAdapter.data[position]
            searchBinding.etSearch.setText(tag.name)
            searchBinding.etSearch.setSelection(tag.name.length)
            search(tag.name)
        }
        recordBinding.ivDelRecord.setOnClickListener { clearRecords() }
        loadRecords()
    }

    /**
     * Saves the query in the history (newest first) and shows the stores found for it. An empty
     * query only asks for input.
     */
    private fun search(text: String) {
        val query = text.trim()
        if (query.isEmpty()) {
            ToastUtils.show("请输入店铺名称")
            return
        }
        hideSoftInput()
        SearchTag().apply { tagName = query }.saveSearchAsync { loadRecords() }

        contentBinding.flSearchRecord.gone()
        contentBinding.flSearchResult.visible()
        val fragment = resultFragment
        if (fragment == null) {
            resultFragment = SearchContentFragment().apply { arguments = bundleOf("query" to query) }
            addFragment(resultFragment!!, R.id.fl_search_result)
        } else {
            // SearchContentFragment.refresh re-reads its "query" argument.
            fragment.arguments?.putString("query", query)
            fragment.refresh()
        }
    }

    /**
     * The current user's searches, newest first (at most MAX_RECORD).
     */
    private fun loadRecords() {
        val records = LitePal.where(*userCondition())
            .order("time desc")
            .limit(MAX_RECORD)
            .find(SearchTag::class.java)
        tagAdapter.notifyDataChanged(records, true)
        if (records.isEmpty()) recordBinding.contentLayout.gone() else recordBinding.contentLayout.visible()
    }

    private fun clearRecords() {
        DataSupport.deleteAllAsync(SearchTag::class.java, *userCondition()).listen { loadRecords() }
    }

    private fun userCondition(): Array<String> {
        val userId = OfficeClient.instance.getUserInfo().userId
        return if (userId == null) arrayOf("userId is null") else arrayOf("userId = ?", userId)
    }

    /**
     * Back from the results returns to the history; back from the history closes the screen.
     */
    override fun onBackPressed() {
        if (contentBinding.flSearchResult.isVisible()) {
            contentBinding.flSearchResult.gone()
            contentBinding.flSearchRecord.visible()
            loadRecords()
            return
        }
        finish()
    }

    companion object {
        const val MAX_RECORD = 10
    }
}
