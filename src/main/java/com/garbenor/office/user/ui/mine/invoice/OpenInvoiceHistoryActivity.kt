/*
 * Lists invoice history for the type from the launching intent by pairing
 * OpenInvoiceHistoryAdapter with OpenInvoiceHistorySource in the base recycler activity. The type
 * falls back to 1 when the "type" extra is missing. Tapping a row opens InvoiceDetailsActivity
 * with that row's id passed as "invoiceId".
 */
package com.garbenor.office.user.ui.mine.invoice

import android.view.View

import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.OpenInvoiceHistoryAdapter
import com.garbenor.office.user.dataSource.OpenInvoiceHistorySource
import com.garbenor.office.user.entity.mine.OpenInvoiceHistory
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.ui.BaseRecyclerActivity
import com.valrinor.framework.utils.ActivityUtils

class OpenInvoiceHistoryActivity : BaseRecyclerActivity<OpenInvoiceHistory, List<OpenInvoiceHistory>>() {

    private val type: Int by lazy { intent.getIntExtra("type", 1) }

    override fun onInit() {
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
    }

    override fun getAdapter(): AbsRecyclerAdapter<OpenInvoiceHistory, List<OpenInvoiceHistory>> =
            OpenInvoiceHistoryAdapter(this)

    override fun getDataSource(): IAsyncDataSource<List<OpenInvoiceHistory>> = OpenInvoiceHistorySource(type)

    override fun itemClicked(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, view: View?, position: Int) {
        // The position indexes the adapter's current data, so it has to match the list on screen.
        val data = adapter.data[position]
        ActivityUtils.newInstance(this)
                .putExtra("invoiceId", data.id)
                .navigation(InvoiceDetailsActivity::class.java)
    }

}
