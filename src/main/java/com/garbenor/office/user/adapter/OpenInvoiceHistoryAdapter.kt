/*
 * Binds OpenInvoiceHistory rows of item_open_invoce_history with an invoice kind label, a
 * formatted creation time, a status label and the money amount.
 */
package com.garbenor.office.user.adapter

import android.content.Context
import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.ItemOpenInvoceHistoryBinding
import com.garbenor.office.user.entity.mine.OpenInvoiceHistory
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.Utils
import java.text.SimpleDateFormat
import java.util.Locale

class OpenInvoiceHistoryAdapter (context: Context) :
    ListToAdapter<OpenInvoiceHistory, List<OpenInvoiceHistory>>(context) {
    private val dataFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    override fun onBindViewHolderHF(
        baseViewHolder: BaseViewHolder<*>?,
        realPosition: Int,
        data: OpenInvoiceHistory?
    ) {
        val dataBinding = baseViewHolder?.dataBinding as ItemOpenInvoceHistoryBinding
        // The branches are checked in order, so type 1 wins over rise. For example, type 1 with
        // rise 1 still shows the first label, and a null record falls through to the last label.
        when {
            data?.type == 1 -> { //专票
                dataBinding.tvInvoiceType.text = "专票"
            }
            data?.rise == 1 -> { //公司
                dataBinding.tvInvoiceType.text = "普票-企业"
            }
            else -> { //个人
                dataBinding.tvInvoiceType.text = "普票-个人"
            }
        }
        // create_time is treated as seconds and scaled to milliseconds. A missing value formats as
        // the epoch start.
        dataBinding.tvOpenInvoiceTime.text = dataFormat.format((data?.create_time ?:0)* 1000)
        // Only status 1 shows the pending label. Any other value, null included, shows the issued
        // label.
        if (data?.status == 1) { //待开票
            dataBinding.tvInvoiceState.text = "待开票"
        } else { //已开票
            dataBinding.tvInvoiceState.text = "已开票"
        }
        dataBinding.tvInvoiceMoney.text = Utils.getMoneyString(data?.money)
    }

    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_open_invoce_history
    }
}
