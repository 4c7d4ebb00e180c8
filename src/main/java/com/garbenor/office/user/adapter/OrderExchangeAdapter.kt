/*
 * Binds exchange records to timeline-style rows. Each row shows the item name and quantity, the
 * exchange time, the appointment time and a status string. The connector line above the first row
 * and the one below the last row are hidden.
 */
package com.garbenor.office.user.adapter

import android.view.View
import android.widget.TextView
import cn.sinata.base.BaseRvAdapter
import cn.sinata.base.BaseViewHolder
import cn.sinata.utils.DateUtil
import cn.sinata.utils.gone
import cn.sinata.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.entity.add_server.RecordBean

class OrderExchangeAdapter : BaseRvAdapter<RecordBean>() {
    override fun onBindItem(
        holder: BaseViewHolder?,
        view: View?,
        item: RecordBean?
    ) {
        if (holder != null) {
            // Both connectors are made visible again first because a recycled holder may still
            // have one hidden from an earlier position. In a one-item list, both stay hidden.
            holder.itemView.findViewById<View>(R.id.view_top).visible()
            holder.itemView.findViewById<View>(R.id.view_bottom).visible()
            if (holder.adapterPosition==0){
                holder.itemView.findViewById<View>(R.id.view_top).gone()
            }
            if (holder.adapterPosition==data.size-1){
                holder.itemView.findViewById<View>(R.id.view_bottom).gone()
            }
            // For example, name Pen and number 2 read 兑换数量：Pen×2.
            holder.itemView.findViewById<TextView>(R.id.tv_exchange_num).text = "兑换数量：${item!!.name}×${item.number}"
            // Each timestamp is multiplied by 1000 before DateUtil formats it with the pattern
            // yyyy-MM-dd HH:mm.
            holder.itemView.findViewById<TextView>(R.id.tv_time_exchange).text="兑换时间：${DateUtil.getTime("yyyy-MM-dd HH:mm",item.createTime*1000)}"
            holder.itemView.findViewById<TextView>(R.id.tv_time_or).text="预约时间：${DateUtil.getTime("yyyy-MM-dd HH:mm",item.orderTime*1000)}"
            holder.itemView.findViewById<TextView>(R.id.tv_exchange_statue).text=item.statueStr
        }
    }

    override fun getLayoutResId(viewType: Int): Int = R.layout.item_order_exchange
}
