/*
 * Renders a recharge amount option and keeps single selection over the adapter's list by position.
 * Each bind sets the amount text and shows a bonus line only for a nonzero coupon_money. Both
 * texts take their selected state from isSelect. A click on an unselected row resets every item's
 * isSelect and refreshes the adapter, then calls the click listener. Clicks on the selected row do
 * nothing.
 */
package com.garbenor.myoffice.holder

import androidx.databinding.ViewDataBinding
import com.garbenor.myoffice.databinding.ItemRechargeLayoutBinding
import com.garbenor.myoffice.entity.Recharge
import com.garbenor.myoffice.utils.invisible
import com.garbenor.myoffice.utils.visible
import com.valrinor.framework.abs.adapter.BaseRecyclerAdapter
import java.math.BigDecimal

class RechargeHolder(private val viewDataBinding: ViewDataBinding) :
    BaseRecyclerAdapter.BaseViewHolder<Recharge>(viewDataBinding) {
    private val binding: ItemRechargeLayoutBinding by lazy { viewDataBinding as ItemRechargeLayoutBinding }

    override fun updateItem(
        adapter: BaseRecyclerAdapter<Recharge>, tabTag: Recharge, position: Int
    ) {
        tabTag.coupon_money?.let {
            // compareTo is used instead of equals, so a value such as 0.00 also counts as zero and
            // hides the bonus line.
            if (it.compareTo(BigDecimal("0")) != 0) {
                binding.tvGive.visible()
                binding.tvGive.text =
                    String.format("购买%s送%s", tabTag.money.toPlainString(), tabTag.coupon_money?.toPlainString())
            }else{
                binding.tvGive.invisible()
            }
        }?: binding.tvGive.invisible()
        binding.tvScreenView.text = tabTag.money.toPlainString()
        binding.tvScreenView.isSelected = tabTag.isSelect
        binding.tvGive.isSelected = tabTag.isSelect
        binding.itemLayout.setOnClickListener {
            if (!tabTag.isSelect) {
                // Selection is updated before the listener runs, so the listener already sees the
                // new selected item.
                singleSelectTag(adapter, position)
                adapter.onItemClickListener?.onItemClick(this@RechargeHolder, it, position)
            }

        }

    }


    private fun singleSelectTag(adapter: BaseRecyclerAdapter<Recharge>, position: Int) {
        adapter.data.forEachIndexed { i, item ->
            item.isSelect = i == position
        }
        adapter.notifyDataSetChanged()
    }
}
