/*
 * Binds point-exchange coupons through data binding. Each row shows the coupon amount, a
 * usage-scope line chosen from the coupon's range code, the coupon name and the points the coupon
 * costs.
 */
package com.garbenor.office.user.adapter

import android.content.Context
import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.ItemScoreExchangeBinding
import com.garbenor.office.user.entity.mine.ScoreExchange
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter

class ScoreExchangeAdapter(context: Context) :
    ListToAdapter<ScoreExchange, List<ScoreExchange>>(context) {

    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_score_exchange
    }

    override fun onBindViewHolderHF(
        baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?,
        realPosition: Int,
        data: ScoreExchange?
    ) {
        // The cast relies on getItemLayoutId returning item_score_exchange, whose generated
        // binding class is ItemScoreExchangeBinding.
        val binding = baseViewHolder?.dataBinding as ItemScoreExchangeBinding
        binding.tvTotalMoney.text = "${data?.money}"
        // Range codes 1 to 5 map to shared space, value-added service, My pen, alliance merchants
        // and general use. Any other value, or null data, leaves tvUseType as it was.
        when (data?.range) {
            1 -> {
                binding.tvUseType.text = "仅限共享空间可用"
                binding.couponType.text = "共享空间\n抵用券"
            }
            2 -> {
                binding.tvUseType.text = "仅限增值服务可用"
                binding.couponType.text = "增值服务\n抵用券"
            }
            3 -> {
                binding.tvUseType.text = "仅限My pen可用"
                binding.couponType.text = "My pen\n抵用券"
            }
            4 -> {
                binding.tvUseType.text = "仅限联盟商户可用"
                binding.couponType.text = "联盟商家\n抵用券"
            }
            5 -> {
                binding.tvUseType.text = "通用"
                binding.couponType.text = "通用\n抵用券"
            }
        }

        binding.couponType.text = data?.name
        // For example, exchange_points 200 shows as 200积分.
        binding.tvScore.text = String.format("%s积分", data?.exchange_points)
    }
}
