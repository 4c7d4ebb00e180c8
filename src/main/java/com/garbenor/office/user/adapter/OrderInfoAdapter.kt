/*
 * Fills a name/value row for each OrderInfoBean, so order details appear as label-value pairs.
 */
package com.garbenor.office.user.adapter

import android.view.View
import android.widget.TextView
import cn.sinata.base.BaseRvAdapter
import cn.sinata.base.BaseViewHolder
import com.garbenor.office.user.R
import com.garbenor.office.user.entity.add_server.OrderInfoBean

class OrderInfoAdapter : BaseRvAdapter<OrderInfoBean>() {
    override fun onBindItem(
        holder: BaseViewHolder?,
        view: View?,
        item: OrderInfoBean?
    ) {
        if (holder != null) {
            // item is asserted non-null, so a null entry in the list throws here instead of
            // leaving a blank row.
            holder.itemView.findViewById<TextView>(R.id.tv_order_name).text = item!!.name
            holder.itemView.findViewById<TextView>(R.id.tv_order_value).text = item.value
        }
    }

    override fun getLayoutResId(viewType: Int): Int  = R.layout.item_order_info

}
