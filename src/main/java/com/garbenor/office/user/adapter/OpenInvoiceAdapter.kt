/*
 * Binds OpenInvoice rows with a creation time, a total money label and a selection toggle. Tapping
 * the toggle flips the record's isSelect in place and mirrors it on the view. It then reports the
 * tap through onItemClickListener, so the listener sees the new state.
 */
package com.garbenor.office.user.adapter

import android.content.Context
import com.garbenor.myoffice.utils.TimeMethods
import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.ItemOpenInvoceBinding
import com.garbenor.office.user.entity.mine.OpenInvoice
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.Utils

class OpenInvoiceAdapter (context: Context) :
    ListToAdapter<OpenInvoice, List<OpenInvoice>>(context) {
    override fun onBindViewHolderHF(
        baseViewHolder: BaseViewHolder<*>?,
        realPosition: Int,
        data: OpenInvoice?
    ) {
        val dataBinding = baseViewHolder?.dataBinding as ItemOpenInvoceBinding
        dataBinding.tvCreateTime.text =
            TimeMethods.getTimeStartEndWeek(context, data?.create_time ?: 0)
        dataBinding.tvTotalMoney.text = String.format("共%s元",Utils.getMoneyString(data?.money))
        dataBinding.tvSelect.isSelected = data?.isSelect?: false
        // Each bind sets a new listener, which replaces the one from a recycled row, so a tap
        // always acts on the record bound now.
        dataBinding.tvSelect.setOnClickListener {
            data?.isSelect = !data?.isSelect!!
            it.isSelected = data!!.isSelect!!
            onItemClickListener?.onItemClick(baseViewHolder, it, realPosition)
        }
    }

    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_open_invoce
    }
}
