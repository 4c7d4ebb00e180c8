/*
 * Lists recharge amounts as a single-choice set in which each row shows the money value and, when
 * there is a nonzero coupon_money, a give label. Selection state lives in each Recharge's
 * isSelect. A tap on an unselected amount rewrites every flag through singleSelectTag and then
 * reports the view id and position to the listener set through setOnViewClickListener.
 */
package com.garbenor.myoffice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garbenor.myoffice.R
import com.garbenor.myoffice.entity.Recharge
import com.garbenor.myoffice.service.OnViewItemClickListener
import com.garbenor.myoffice.utils.invisible
import com.garbenor.myoffice.utils.visible
import com.valrinor.framework.abs.adapter.SimpleListAdapter
import java.math.BigDecimal

/**
 * 充值金额单选适配器
 */
class RechargeAdapter(context: Context) :
    SimpleListAdapter<Recharge>(context) {

    private var onViewItemClickListener: OnViewItemClickListener? = null
    private var inflater: LayoutInflater? = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            view = inflater?.inflate(R.layout.item_recharge_layout, parent, false)!!
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        val tabTag = data[position]
        // toPlainString keeps the value out of exponent notation, so a money of 1E+2 shows as 100.
        holder.tagName.text = tabTag.money.toPlainString()
        // compareTo ignores scale, so a coupon of 0, 0.0 or 0.00 counts as zero and the give label
        // is not shown.
        if (tabTag.coupon_money != null && tabTag.coupon_money?.compareTo(BigDecimal(0.0.toString())) != 0) {
            holder.tvGive.visible()
            // Example: money 100 with coupon_money 20 gives 购买100送20.
            holder.tvGive.text = String.format("购买%s送%s", tabTag.money.toPlainString(), tabTag.coupon_money?.toPlainString())
        }else{
            // This branch is needed because a recycled row may still show the give text of the row
            // it held before.
            holder.tvGive.invisible()
        }
        holder.tagName.isSelected = tabTag.isSelect
        // Both labels take the selected state, so the amount and its give text change look
        // together.
        holder.tvGive.isSelected = tabTag.isSelect
        holder.tagName.setOnClickListener {
            //仅在未选中时选中当前项
            if (!tabTag.isSelect) {
                singleSelectTag(position)
                onViewItemClickListener?.onViewItemClick(it.id, position)
            }
        }
        return view
    }

    private fun singleSelectTag(position: Int) {
        data.forEachIndexed { index, result -> result.isSelect = index == position }
        // Rebinding every row lets the old selection clear at once along with the new one turning
        // on.
        notifyDataSetChanged()
    }

    fun setOnViewClickListener(listener: (viewId: Int, position: Int) -> Unit) {
        onViewItemClickListener = object : OnViewItemClickListener {
            override fun onViewItemClick(viewId: Int, position: Int) {
                listener.invoke(viewId, position)
            }
        }
    }

    private class ViewHolder(view: View) {
        val tagName: TextView
        val tvGive: TextView

        init {
            tagName = view.findViewById(R.id.tv_screen_view)
            tvGive = view.findViewById(R.id.tv_give)
        }
    }
}
