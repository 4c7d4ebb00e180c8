/*
 * Binds each AddServiceType item to a row from item_add_service_type_layout, with the cover
 * rounded to radius 6 and cate_name as the type name. Every view type gets this one layout, and
 * ListToAdapter holds the list.
 */
package com.garbenor.myoffice.adapter

import android.content.Context

import com.garbenor.myoffice.R
import com.garbenor.myoffice.databinding.ItemAddServiceTypeLayoutBinding
import com.garbenor.myoffice.entity.service.AddServiceType
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.glid.GlideUtils

class AddServiceTypeAdapter(context: Context) :
    ListToAdapter<AddServiceType, List<AddServiceType>>(context) {
    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_add_service_type_layout
    }

    override fun onBindViewHolderHF(
        baseViewHolder: BaseViewHolder<*>?,
        realPosition: Int,
        data: AddServiceType?
    ) {
        val binding = baseViewHolder?.dataBinding as ItemAddServiceTypeLayoutBinding
        GlideUtils.loadRoundImage(context, data?.cover, binding.ivCover, 6)
        binding.tvTypeName.text = data?.cate_name
    }
}
