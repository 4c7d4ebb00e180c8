/*
 * Shows the OpenInvoice items loaded by OpenInvoiceSource for the invoice type in the fragment
 * arguments, and keeps a registered OnAllSelectListener told about the selection. After each load,
 * after refreshSelect, and after a tap on the select view, isAllSelect() rebuilds selectList from
 * the adapter items, and the listener gets that list and whether every item is selected.
 * refreshSelect re-reads "isSelect" from the arguments and applies it to all items, so the host
 * must update the arguments before calling it.
 */
package com.garbenor.office.user.ui.mine.invoice

import android.os.Bundle
import android.view.View

import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.OpenInvoiceAdapter
import com.garbenor.office.user.dataSource.OpenInvoiceSource
import com.garbenor.office.user.entity.mine.OpenInvoice
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.IDataAdapter
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.ui.BaseRecyclerFragment

class OpenInvoiceFragment : BaseRecyclerFragment<OpenInvoice, List<OpenInvoice>>() {

    private var isAllSelect: Boolean? = false
    /**
     * Bundle.getInt gives 0 when "type" is absent; the value is null only when no arguments were
     * set.
     */
    private val invoiceType: Int? by lazy { arguments?.getInt("type") }

    private var allSelectListener: OnAllSelectListener? = null
    /**
     * One shared buffer is handed to the listener each time, and isAllSelect() clears and refills
     * it, so a listener that keeps the reference sees later changes.
     */
    private val selectList = ArrayList<OpenInvoice>()

    override fun getAdapter(): AbsRecyclerAdapter<OpenInvoice, List<OpenInvoice>> = OpenInvoiceAdapter(activity)

    /**
     * The arguments must be set before the data source is created, or the !! throws.
     */
    override fun getDataSource(): IAsyncDataSource<List<OpenInvoice>> = OpenInvoiceSource(invoiceType!!)

    override fun getRefreshMode(): MVCHelper.Mode = MVCHelper.Mode.TOP

    override fun onEndRefresh(adapter: IDataAdapter<List<OpenInvoice>>?, result: List<OpenInvoice>?) {
        allSelectListener?.onAllSelect(isAllSelect(), selectList)
    }

    override fun onInit() {
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
        isAllSelect = arguments?.getBoolean("isSelect")
    }

    fun refreshSelect() {
        isAllSelect = arguments?.getBoolean("isSelect")
        adapter.data.forEach {
            it.isSelect = isAllSelect
        }
        adapter.notifyDataSetChanged()
        allSelectListener?.onAllSelect(isAllSelect(), selectList)
    }

    override fun onItemClick(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, view: View?, position: Int) {
        // Only clicks on the select view lead to a selection report; other clicks in the row are
        // ignored.
        if (view !=null && view.id == R.id.tv_select) {
            allSelectListener?.onAllSelect(isAllSelect(), selectList)
        }
    }

    // Collects the selected items and reports whether every item is selected
    private fun isAllSelect(): Boolean {
        selectList.clear()
        adapter.data?.filter {
            it.isSelect == true
        }?.let {
            selectList.addAll(it)
        }

        // An empty adapter gives 0 == 0, so it reports all selected.
        return selectList.size == adapter.data.size
    }

    fun setOnAllSelectListener(onAllSelectListener: OnAllSelectListener) {
        allSelectListener = onAllSelectListener
    }

    interface OnAllSelectListener {
        fun onAllSelect(isAllSelect: Boolean, selectList: ArrayList<OpenInvoice>)
    }
}
