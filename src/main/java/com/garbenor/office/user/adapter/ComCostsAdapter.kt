/*
 * Fills each item_com_costs_user row from a ComCosts through data binding: due date, "stage n of
 * total", amount, usage period, and payment and invoice status badges. Status codes pick each
 * badge's text, colour and background. They also set the visibility and text of the tvShen button,
 * whose click goes to onItemClickListener along with the row position.
 */
package com.garbenor.office.user.adapter

import android.content.Context
import android.view.View

import cn.sinata.utils.clickDelay
import cn.sinata.utils.textColor

import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.ItemComCostsUserBinding
import com.garbenor.office.user.entity.ComCosts
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter

class ComCostsAdapter(context: Context) :
    ListToAdapter<ComCosts,List<ComCosts>>(context) {
    override fun onBindViewHolderHF(holder: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int, data: ComCosts?) {
        // The cast expects the binding created from getItemLayoutId's layout.
        val binding = holder?.dataBinding as ItemComCostsUserBinding
        data?.apply {
            binding?.tvTimeMoney?.text = "应交费时间："+latestPaymentDate
            binding?.tvAllPeriod?.text = "第${numberOfStages}期/第${toatlStages}期"
            binding?.tvMoney?.text = down_payments
            // paymentStatus 1 shows "未交费" (unpaid), and any other value, null included, shows
            // "已交费". The same test chooses the colour and background below.
            binding?.tvGetMoney?.text =  if (paymentStatus==null||paymentStatus!=1)"已交费" else "未交费"
            // invoiceStatus must be non-null, and getMakeStatue maps it to the label.
            binding?.tvMaked?.text = getMakeStatue (invoiceStatus!!)
            binding?.tvGetMoney?.textColor(context, if (paymentStatus==null||paymentStatus!=1)R.color.main_color else R.color.main_color_gray)
            binding?.tvGetMoney?.setBackgroundResource(if (paymentStatus==null||paymentStatus!=1)R.drawable.shape_c4af_qian else R.drawable.shape_qian_grays)
            binding?.tvUseTime?.text = "使用期限："+startTime+"至"+expiration_date_time
            binding?.tvMaked?.textColor(context, if (invoiceStatus==null||invoiceStatus!=1)R.color.main_color else R.color.main_color_gray)
            binding?.tvMaked?.setBackgroundResource(if (invoiceStatus==null||invoiceStatus!=1)R.drawable.shape_c4af_qian else R.drawable.shape_qian_grays)
            // The button is reset to its defaults on every bind because rows are recycled, and the
            // status 3 case below then overrides it.
            binding?.tvShen?.setBackgroundResource(R.drawable.shape_c4af_qian)
            binding?.tvShen?.textColor(context, R.color.main_color)
            // The button shows only when paymentStatus is not 1 and invoiceStatus is 1. For
            // example, paymentStatus 2 with invoiceStatus 1 shows "申请开票".
            binding?.tvShen?.visibility=if ((paymentStatus==null||paymentStatus!=1)&&invoiceStatus==1)View.VISIBLE else View.GONE
            binding?.tvShen?.text = "申请开票"
            when(invoiceStatus!!){
                // invoiceStatus 3 always shows a grey "开票中" button, whatever the payment status.
                3 -> {
                    binding?.tvShen?.visibility=View.VISIBLE
                    binding?.tvShen?.text="开票中"
                    binding?.tvShen?.setBackgroundResource(R.drawable.shape_qian_grays)
                    binding?.tvShen?.textColor(context, R.color.main_color_gray)
                }
            }
            // Passes the holder, the button and the bound position to the listener.
            binding?.tvShen?.clickDelay {
                onItemClickListener.onItemClick(holder,binding?.tvShen,position)
            }
        }
    }


    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_com_costs_user
    }

    /**
     * Maps codes 1, 2 and 3 to their labels. Any other code gives an empty string.
     */
    fun getMakeStatue(statue: Int): String {
        return when(statue){
            1->"未开票"
            2->"已开票"
            3->"开票中"
            else ->""
        }
    }
}
