package com.garbenor.office.user.ui.mine.invoice.server

import android.view.View

import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.OpenInvoiceServerAdapter
import com.garbenor.office.user.dataSource.OpenInvoiceServerSource
import com.garbenor.office.user.entity.mine.OpenInvoiceServer
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.IDataAdapter
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.ui.BaseRecyclerFragment

/**
 * 服务费开票列表：只有同一类目的订单可以一起选中（由 OpenInvoiceServerAdapter 把关），
 * 每次选中变化或重新加载后通过 OnAllSelectListener 把当前选中项告诉宿主。
 */
class OpenInvoiceServerFragment : BaseRecyclerFragment<OpenInvoiceServer, List<OpenInvoiceServer>>() {

    private var isAllSelect: Boolean = false

    private var allSelectListener: OnAllSelectListener? = null
    private val selectList = ArrayList<OpenInvoiceServer>()

    /**
     * The list adapter; the host reads its getSelectCateId() as the category of the selection.
     */
    var adapterOpen: OpenInvoiceServerAdapter? = null

    override fun getAdapter(): AbsRecyclerAdapter<OpenInvoiceServer, List<OpenInvoiceServer>> =
        OpenInvoiceServerAdapter(activity).also { adapterOpen = it }

    override fun getDataSource(): IAsyncDataSource<List<OpenInvoiceServer>> = OpenInvoiceServerSource()

    override fun getRefreshMode(): MVCHelper.Mode = MVCHelper.Mode.TOP

    override fun onInit() {
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
        isAllSelect = arguments?.getBoolean("isSelect") ?: false
    }

    override fun onEndRefresh(adapter: IDataAdapter<List<OpenInvoiceServer>>?, result: List<OpenInvoiceServer>?) {
        // Reloaded rows come back unselected, so the category lock is released too.
        if (adapterOpen?.data?.none { it.isSelect } != false) {
            adapterOpen?.selectCateId = ""
        }
        report(-1)
    }

    /**
     * Applies the "isSelect" argument to every row. Rows of another category than the current
     * selection (or, with none, than the first row) are left out, since one invoice covers one
     * category.
     */
    fun refreshSelect() {
        isAllSelect = arguments?.getBoolean("isSelect") ?: false
        val open = adapterOpen ?: return
        if (isAllSelect) {
            val cateId = open.selectCateId.ifEmpty { open.data.firstOrNull()?.cateId ?: "" }
            open.data.forEach { it.isSelect = it.cateId == cateId }
            open.selectCateId = if (open.data.any { it.isSelect }) cateId else ""
        } else {
            open.data.forEach { it.isSelect = false }
            open.selectCateId = ""
        }
        open.notifyDataSetChanged()
        report(-1)
    }

    override fun onItemClick(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, view: View?, position: Int) {
        // The adapter reports taps on the select box only after it has toggled the row.
        if (view != null && view.id == R.id.tv_select_s) {
            report(position)
        }
    }

    private fun report(position: Int) {
        allSelectListener?.onAllSelect(isAllSelect(), selectList, position)
    }

    // Collects the selected rows and tells whether every row is selected
    private fun isAllSelect(): Boolean {
        selectList.clear()
        adapterOpen?.data?.filter { it.isSelect }?.let { selectList.addAll(it) }
        val size = adapterOpen?.data?.size ?: 0
        return size > 0 && selectList.size == size
    }

    fun setOnAllSelectListener(onAllSelectListener: OnAllSelectListener) {
        allSelectListener = onAllSelectListener
    }

    interface OnAllSelectListener {
        /**
         * selectPosition is the row just tapped, or -1 after a reload or a select-all change.
         */
        fun onAllSelect(isAllSelect: Boolean, selectList: ArrayList<OpenInvoiceServer>, selectPosition: Int)
    }
}
