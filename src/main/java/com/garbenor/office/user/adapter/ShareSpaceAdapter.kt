/*
 * Fills each item_share_space row from a ShareSpace with a rounded cover, the name, the price per
 * hour, capacity, area, the matching text, and the time list handed to degreeLayout.
 */
package com.garbenor.office.user.adapter

import android.content.Context

import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.ItemShareSpaceBinding
import com.garbenor.office.user.entity.home.ShareSpace
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.Utils
import com.valrinor.framework.utils.glid.GlideUtils

class ShareSpaceAdapter(context: Context) : ListToAdapter<ShareSpace, List<ShareSpace>>(context) {

    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_share_space
    }

    override fun onBindViewHolderHF(baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?, realPosition: Int, data: ShareSpace?) {
        val binding = baseViewHolder?.dataBinding as ItemShareSpaceBinding

        GlideUtils.loadRoundImage(context, data?.image, binding.ivCover, 4)
        binding.tvName.text = data?.sname
        binding.tvPrice.text = String.format("%s/小时", Utils.getMoneyString(data?.price))
        // A null contain is printed by the formatter as null, so the row reads null人, while 8
        // gives 8人.
        binding.tvNumber.text = String.format("%d人", data?.contain)
        binding.tvArea.text = String.format("%s㎡", Utils.getMoneyString(data?.space))
        binding.tvDeploy.text = data?.matching

        // A null list becomes an empty ArrayList, so degreeLayout always receives a list to draw.
        binding.degreeLayout.updateView((data?.startAndEndTimeList?:ArrayList()))

    }
}
