/*
 * Shows a list of coupons, each row with its amount, a usage-scope label chosen from the coupon's
 * type code, an expiry date and a selection mark. Tapping a row flips that coupon's isSelect flag
 * and its mark together, so several coupons can be selected at once. singleSelect instead keeps
 * exactly one coupon selected and refreshes only the rows whose flag changed.
 */
package com.garbenor.myoffice.adapter

import android.content.Context
import com.garbenor.myoffice.R
import com.garbenor.myoffice.databinding.ItemCouponLayoutBinding
import com.garbenor.myoffice.entity.coupon.Coupon
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.Utils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 *
 * @Description:     Coupon Adapter
 */

class CouponAdapter(context: Context) : ListToAdapter<Coupon, List<Coupon>>(context) {
    private val dataFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_coupon_layout
    }

    override fun onBindViewHolderHF(
        baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?,
        realPosition: Int,
        data: Coupon?
    ) {
        val binding =
            baseViewHolder?.dataBinding as ItemCouponLayoutBinding
        binding.check.isSelected = data?.isSelect!!
        binding.tvTotalMoney.text = Utils.getMoneyString(data.money)
        // Codes 1 to 5 each pick a fixed label, and any other code leaves tvUseType as it was.
        when (data.type) {
            1 -> {
                binding.tvUseType.text = "仅限共享空间可用"
            }
            2 -> {
                binding.tvUseType.text = "仅限增值服务可用"
            }
            3 -> {
                binding.tvUseType.text = "仅限My pen可用"
            }
            4 -> {
                binding.tvUseType.text = "仅限联盟商户可用"
            }
            5 -> {
                binding.tvUseType.text = "通用"
            }
        }
        // end_time is multiplied by 1000 to turn seconds into milliseconds, so 1700000000 becomes
        // 1700000000000 before formatting.
        binding.tvOutTime.text = "到期时间 %s".format(dataFormat.format(data.end_time * 1000))
        val checkView = binding.check
        binding.root.setOnClickListener {
            // The flag is written on the model so it survives rebinding, and the captured check
            // view is then updated directly without notifying the adapter.
            data.isSelect = !data.isSelect
            checkView.isSelected = data.isSelect

        }
    }

    /**
     * 单选
     */
    private fun singleSelect(data: Coupon) {
        // Items are compared with ==, so a coupon equal to data is selected and every other
        // selected one is cleared.
        mDataList.forEachIndexed { index, coupon ->
            when {
                coupon == data -> {
                    coupon.isSelect = true
                    notifyItemChanged(index)
                }
                coupon.isSelect -> {
                    coupon.isSelect = false
                    notifyItemChanged(index)
                }
            }
        }
    }
}
