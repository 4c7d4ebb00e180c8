/*
 * Binds OpenInvoiceServer rows by finding views in the item view by id, and lets the user toggle
 * rows while every selected row stays in one category. selectCateId is shared by all rows. It is
 * set when a row is selected, and it is cleared only when allSelectNone finds no selected row left
 * in data. The item click listener runs after both the flag and selectCateId have changed.
 */
package com.garbenor.office.user.adapter

import android.content.Context
import android.widget.TextView
import android.widget.Toast
import com.garbenor.myoffice.PingTextView
import com.garbenor.myoffice.utils.DateUtil
import com.garbenor.office.user.R
import com.garbenor.office.user.entity.mine.OpenInvoiceServer
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.Utils

class OpenInvoiceServerAdapter : ListToAdapter<OpenInvoiceServer, List<OpenInvoiceServer>>{
    /**
     * Empty means no category is locked, so a row of any category can be selected.
     */
    var selectCateId = ""
    constructor(context: Context) : super(context)
    override fun onBindViewHolderHF(
        baseViewHolder: BaseViewHolder<*>?,
        realPosition: Int,
        data: OpenInvoiceServer?
    ) {
        val dataBinding = baseViewHolder!!.itemView
        dataBinding?.findViewById<PingTextView>(R.id.tv_create_time_s)?.text =
            DateUtil.getTime("yyyy-MM-dd HH:mm", data!!.create_time * 1000)
        dataBinding?.findViewById<PingTextView>(R.id.tv_total_money_s)?.text =String.format("共%s元",Utils.getMoneyString(data.money!!))
        dataBinding?.findViewById<PingTextView>(R.id.tv_select_s)?.isSelected = data.isSelect
        dataBinding?.findViewById<TextView>(R.id.tv_num)?.text = data.orderNum
        dataBinding?.findViewById<TextView>(R.id.tv_info)?.text = data.getSonStr()
        dataBinding?.findViewById<PingTextView>(R.id.tv_select_s)?.setOnClickListener {
            // A row of another category is refused even when it is already selected. For example,
            // with the lock on A, a tap on a B row only shows the toast.
            val cateId = data.cateId
            // only items of one category may be selected together
            if(cateId != selectCateId&&selectCateId.isNotEmpty()){
                Toast.makeText(context,"不能选择不同种类的类目", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            data.isSelect = !(data.isSelect ?:false)
            it.isSelected = data?.isSelect == true
            if (it.isSelected) {
                selectCateId = cateId
            }else{
                // A deselect clears the lock only after the last selected row is unselected.
                if(allSelectNone()){
                    selectCateId = ""
                }
            }
            onItemClickListener?.onItemClick(baseViewHolder, it, realPosition)
        }
    }

    /**
     * Scans the whole list and returns true for an empty list.
     */
    private fun allSelectNone(): Boolean {
        var allNone = true
        data.forEach {
            if (it.isSelect == true){
                allNone = false
            }
        }
        return allNone
    }

    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_open_invoce_server
    }
}
