/*
 * Binds VipInfo entries into item_vip_info rows, passing each cover, ivCover and the value 6 to
 * GlideUtils.loadRoundImage and putting desc into tvDesc.
 */
package com.garbenor.office.user.adapter

import android.content.Context
import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.ItemVipInfoBinding
import com.garbenor.office.user.entity.mine.VipInfo
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.glid.GlideUtils

class VipInfoAdapter(context: Context) : ListToAdapter<VipInfo, List<VipInfo>>(context) {

    /**
     * The type argument is ignored, so every view type gets the same row layout.
     */
    override fun getItemLayoutId(type: Int) = R.layout.item_vip_info

    override fun onBindViewHolderHF(
        baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?,
        realPosition: Int,
        data: VipInfo?
    ) {
        (baseViewHolder?.dataBinding as ItemVipInfoBinding).apply {
            GlideUtils.loadRoundImage(context, data?.cover, ivCover, 6)
            // Null data or a null desc sets the text to null.
            tvDesc.text=data?.desc
        }
    }
}
