/*
 * Binds store entries into rows showing a rounded logo, address, name and distance. A set of label
 * tags is rebuilt on each bind from a comma-separated string. Distance is a string, converted to a
 * number only to choose between metres and kilometres.
 */
package com.garbenor.myoffice.adapter

import android.content.Context
import android.widget.TextView

import com.garbenor.myoffice.R
import com.garbenor.myoffice.databinding.ItemBuyModelLayoutBinding
import com.garbenor.myoffice.entity.buy.BuyModel
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.glid.GlideUtils

import java.math.BigDecimal

class BuyModelAdapter(context: Context) :
    ListToAdapter<BuyModel, List<BuyModel>>(context) {

    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_buy_model_layout
    }

    override fun onBindViewHolderHF(
        baseViewHolder: BaseViewHolder<*>?,
        realPosition: Int,
        data: BuyModel?
    ) {
        val binding = baseViewHolder?.dataBinding as ItemBuyModelLayoutBinding
        GlideUtils.loadRoundImage(context, data?.logo, binding.ivCover, 4)
        binding.tvAddress.text = data?.address
        // Distances under 1 km are shown in metres
        if ((data?.distance ?: "0").toDouble() < 1){
            // BigDecimal keeps the product exact but adds the scales, so "0.35" times 1000 gives
            // 350.00 and shows "350.00m". A null distance counts as 0 and shows "0m".
            binding.tvDistance.text = String.format(
                "%sm",
                (data?.distance?.let { BigDecimal(it) } ?: BigDecimal.valueOf(0)).multiply(
                    BigDecimal.valueOf(1000)
                )
            )
        }else{
            // A distance of 1 or more is printed as given, so "2.5" shows "2.5km".
            binding.tvDistance.text = String.format("%skm",data?.distance)
        }
        binding.tvStoreName.text = data?.name
        if (data?.labels.isNullOrEmpty()){
            binding.tagLayout.gone()
        }else{
            // Old tags are removed because the row may be recycled from another store. Labels
            // "a,b" then give two TextViews, each inflated from item_buy_tag_text without
            // attaching and then added in order.
            binding.tagLayout.removeAllViews()
            binding.tagLayout.visible()
            data?.labels?.split(",")?.forEach {
                val tagTv = inflater.inflate(R.layout.item_buy_tag_text, binding.tagLayout, false)
                (tagTv as TextView).text = it
                binding.tagLayout.addView(tagTv)
            }
        }
    }
}
