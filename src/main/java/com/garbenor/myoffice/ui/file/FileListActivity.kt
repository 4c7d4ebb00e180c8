/*
 * Lists the strings passed in the "dataList" intent extra in a vertical RecyclerView through
 * FileListAdapter. Tapping a row opens PdfPreviewActivity with that row's string as its "url"
 * extra.
 */
package com.garbenor.myoffice.ui.file

import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garbenor.myoffice.R
import com.garbenor.myoffice.adapter.FileListAdapter
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.contract.BaseContract.BasePresenter
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils

/**
 * Package:        com.garbenor.myoffice.ui.file
 * ClassName:      FileListActivity
 * Description:    文件列表
 */
class FileListActivity : BaseActivity<BasePresenter>() {
    /**
     * Read lazily, on first use in initialize, so the intent is already attached when it is
     * accessed.
     */
    private val mDataList: ArrayList<String> by lazy { intent.getStringArrayListExtra("dataList") }
    override fun getLayoutResId(): Int = R.layout.activity_file_list

    override fun initPresenter(): BasePresenter? = null

    override fun initialize() {
        val adapter = FileListAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            setHasFixedSize(true)
            val linearLayoutManager = LinearLayoutManager(this@FileListActivity)
            layoutManager = linearLayoutManager
            setAdapter(adapter)
        }
        // Loads the adapter with the same list instance that click positions index into below.
        adapter.notifyListDataChanged(mDataList, true)
        adapter.addOnItemClickListener(object : AbsRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(holder: AbsRecyclerAdapter.BaseViewHolder<ViewDataBinding>?, view: View?, position: Int) {
                // The adapter position indexes mDataList directly, so the adapter must keep the
                // list's order.
                val url = mDataList[position]
                ActivityUtils.newInstance(this@FileListActivity)
                        .putExtra("url", url)
                        .navigation(PdfPreviewActivity::class.java)
            }
        })
    }
}
