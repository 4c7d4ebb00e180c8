/*
 * Lists invoice tax categories and highlights the row at selectPosition with the selected state
 * and a gold text colour. Clicks are only passed on to onItemClickListener, so the highlight moves
 * only when outside code changes selectPosition and rebinds the rows.
 */
package com.garbenor.office.user.adapter

import android.view.View
import android.widget.TextView
import cn.sinata.base.BaseRvAdapter
import cn.sinata.base.BaseViewHolder
import cn.sinata.utils.textColor
import com.garbenor.office.user.R
import com.garbenor.office.user.entity.add_server.InvoiceQuoteServerData

class PointServerAdapter : BaseRvAdapter<InvoiceQuoteServerData>(){
    /**
     * Defaults to 0, so the first row starts highlighted.
     */
    var selectPosition= 0
    override fun onBindItem(holder: BaseViewHolder?, view: View?, item: InvoiceQuoteServerData?) {
        if (holder != null) {
            // For example, category 专票 with tax_point 6 reads 专票，税点6%.
            holder.itemView.findViewById<TextView>(R.id.tv_invoice_1).text="${item!!.category}，税点${item.tax_point?.toPlainString()}%"
            if (holder.adapterPosition==selectPosition){
                holder.itemView.findViewById<TextView>(R.id.tv_invoice_1).isSelected=true
                holder.itemView.findViewById<TextView>(R.id.tv_invoice_1).textColor(context,R.color.color_c4af8d)
            }else{
                holder.itemView.findViewById<TextView>(R.id.tv_invoice_1).isSelected=false
                holder.itemView.findViewById<TextView>(R.id.tv_invoice_1).textColor(context,R.color.black)
            }
            // The position is read when the click happens rather than at bind time, so it stays
            // current after items move.
            holder.itemView.findViewById<TextView>(R.id.tv_invoice_1).setOnClickListener{
                onItemClickListener.onItemClick(view,holder.adapterPosition)
            }
        }
    }

    override fun getLayoutResId(viewType: Int): Int = R.layout.item_point_server
}
