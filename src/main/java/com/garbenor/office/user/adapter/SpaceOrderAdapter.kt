/*
 * Binds share space orders to item_share_space_order rows showing the type string, a start and end
 * time range, the address and a state label. The label is first taken from getStateStr and then
 * replaced for statuses 1 to 7 with a fixed text and a color. Only the two end states, 5 and 7,
 * use the faded color.
 */
package com.garbenor.office.user.adapter

import android.content.Context

import com.garbenor.myoffice.utils.TimeMethods
import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.ItemShareSpaceOrderBinding
import com.garbenor.office.user.entity.mine.ShareSpaceOrder
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter

import org.jetbrains.anko.textColor

class SpaceOrderAdapter(context: Context)
    : ListToAdapter<ShareSpaceOrder, List<ShareSpaceOrder>>(context) {

    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_share_space_order
    }

    override fun onBindViewHolderHF(baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?, realPosition: Int, data: ShareSpaceOrder?) {
        val databinding = baseViewHolder?.dataBinding as ItemShareSpaceOrderBinding

        databinding.tvName.text = data?.getTypeStr()
        // Missing times fall back to 0L, so TimeMethods.getStartEndTime always gets two longs.
        databinding.tvTime.text = TimeMethods.getStartEndTime(data?.start_time ?: 0L, data?.end_time ?: 0L)
        databinding.tvAddress.text = data?.address
        // This text stays only when status is null or outside 1 to 7. Those cases also set no
        // color, so the recycled row keeps its last one.
        databinding.tvState.text = data?.getStateStr()
        when (data?.status) {
            //待付款
            1 -> {
                databinding.tvState.text = "待付款"
                databinding.tvState.textColor = context.resources.getColor(R.color.color_c4af8d)
            }
            //待分配
            2 -> {
                databinding.tvState.text = "待分配"
                databinding.tvState.textColor = context.resources.getColor(R.color.color_c4af8d)
            }
            //待使用
            3 -> {
                databinding.tvState.text = "待使用"
                databinding.tvState.textColor = context.resources.getColor(R.color.color_c4af8d)
            }
            //使用中
            4 -> {
                databinding.tvState.text = "使用中"
                databinding.tvState.textColor = context.resources.getColor(R.color.color_c4af8d)
            }
            //已完成
            5 -> {
                databinding.tvState.text = "已完成"
                databinding.tvState.textColor = context.resources.getColor(R.color.alpha_40_black)
            }
            //使用中（续订）
            6 -> {
                // Status 6 uses the same highlight color as statuses 1 to 4; only 5 and 7 use
                // alpha_40_black.
                databinding.tvState.text = "使用中（续订）"
                databinding.tvState.textColor = context.resources.getColor(R.color.color_c4af8d)
            }
            //已取消
            7 -> {
                databinding.tvState.text = "已取消"
                databinding.tvState.textColor = context.resources.getColor(R.color.alpha_40_black)
            }

        }
    }
}
