/*
 * Binds each service order in the list to one row of item_services_order. The cover is loaded as a
 * rounded image and the name goes to tvType. The numeric status picks the state label, its color,
 * and whether the row shows the price or the tvInterviewed note. The base ListToAdapter asks
 * getItemLayoutId for the layout and calls onBindViewHolderHF with each position's item.
 */
package com.garbenor.office.user.adapter

import android.content.Context

import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.ItemServicesOrderBinding
import com.garbenor.office.user.entity.mine.ServicesOrder
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.Utils
import com.valrinor.framework.utils.glid.GlideUtils

import org.jetbrains.anko.textColor

class ServiceOrderAdapter(context: Context)
    : ListToAdapter<ServicesOrder, List<ServicesOrder>>(context) {

    /**
     * Every view type gets the same layout, because the type argument is ignored.
     */
    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_services_order
    }

    override fun onBindViewHolderHF(baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?, realPosition: Int, data: ServicesOrder?) {
        // The cast is to a non-null type, so a null holder or a binding of another class throws
        // here instead of skipping the row.
        val dataBinding = baseViewHolder?.dataBinding as ItemServicesOrderBinding
        GlideUtils.loadRoundImage(context, data?.cover, dataBinding.ivCover, 4)
        dataBinding.tvType.text = data?.name

        // Only statuses 1 to 5 touch the state label, its color and the two price views. Null data
        // or any other status leaves them as the recycled row last had them.
        when (data?.status) {
            //待面谈
            1 -> {
                dataBinding.tvState.textColor = context.resources.getColor(R.color.color_c4af8d)
                dataBinding.tvState.text = "待面谈"
                dataBinding.tvInterviewed.visible()
                dataBinding.priceLayout.gone()
                dataBinding.tvInterviewed.text = "价格待面谈"
            }
            //待报价
            2 -> {
                dataBinding.tvState.textColor = context.resources.getColor(R.color.color_c4af8d)
                dataBinding.tvState.text = "待报价"
                // Statuses 1 and 2 both hide the price row and show tvInterviewed with the same
                // text; only the label differs.
                dataBinding.tvInterviewed.visible()
                dataBinding.priceLayout.gone()
                dataBinding.tvInterviewed.text = "价格待面谈"
            }
            //待支付
            3 -> {
                dataBinding.tvState.textColor = context.resources.getColor(R.color.color_c4af8d)
                dataBinding.tvState.text = "待支付"
                dataBinding.tvInterviewed.gone()
                dataBinding.priceLayout.visible()
                // Data is non-null in this branch because data?.status matched 3, so data.money
                // needs no safe call.
                dataBinding.tvPrice.text = Utils.getMoneyString(data.money)
            }
            //已完成
            4 -> {
                dataBinding.tvState.textColor = context.resources.getColor(R.color.alpha_40_black)
                dataBinding.tvState.text = "已完成"
                dataBinding.tvInterviewed.gone()
                dataBinding.priceLayout.visible()
                dataBinding.tvPrice.text = Utils.getMoneyString(data.money)
            }
            //已取消
            5 -> {
                dataBinding.tvState.textColor = context.resources.getColor(R.color.alpha_40_black)
                dataBinding.tvState.text = "已取消"
                dataBinding.tvInterviewed.gone()
                dataBinding.priceLayout.visible()
                dataBinding.tvPrice.text = Utils.getMoneyString(data.money)
            }
        }

    }
}
