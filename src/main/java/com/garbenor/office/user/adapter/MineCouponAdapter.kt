/*
 * Renders each coupon with its amount, a usage-scope label chosen by coupon type, and an expiry
 * date. The background comes from the adapter-wide type given at construction: "1" gets the normal
 * coupon art and every other value gets the grey one.
 */
package com.garbenor.office.user.adapter

import android.content.Context

import com.garbenor.myoffice.entity.coupon.Coupon
import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.ItemMineCouponLayoutBinding
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.Utils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The constructor's type describes the whole list, not a single coupon, and getItemLayoutId's
 * parameter of the same name shadows it.
 */
class MineCouponAdapter(context: Context,private val type:String?): ListToAdapter<Coupon,List<Coupon>>(context){
    override fun getItemLayoutId(type: Int): Int = R.layout.item_mine_coupon_layout

    override fun onBindViewHolderHF(baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?, realPosition: Int, data: Coupon?) {
        val binding=baseViewHolder?.dataBinding as ItemMineCouponLayoutBinding
        binding.tvTotalMoney.text=Utils.getMoneyString(data?.money)
        // A coupon type outside 1 to 5 clears the usage label.
        when(data?.type){
            1->{
                binding.tvUseType.text="仅限共享空间可用"
            }
            2->{
                binding.tvUseType.text="仅限增值服务可用"
            }
            3->{
                binding.tvUseType.text="仅限My pen可用"
            }
            4->{
                binding.tvUseType.text="仅限联盟商户可用"
            }
            5->{
                binding.tvUseType.text="通用"
            }
            else->{
                binding.tvUseType.text=""
            }
        }
        // end_time is in seconds and is scaled to milliseconds for the formatter. A missing value
        // becomes 0, which prints the epoch date.
        binding.tvOutTime.text=String.format("到期时间 %s",dataFormat.format((data?.end_time?:0L)*1000))
        // A null type also falls to the grey branch, because the literal is compared against it.
        if ("1" == type){
            binding.couponLayout.setBackgroundResource(R.mipmap.coupon_bg)
        }else{
            binding.couponLayout.setBackgroundResource(R.mipmap.ic_coupon_gray_bg)
        }
    }
    /**
     * Property initialisers run when the adapter is constructed, so this formatter exists before
     * any row is bound, even though it is declared last. It prints dates as year-month-day, such
     * as 2021-03-05, using the default time zone.
     */
    private val dataFormat=SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
}
