/*
 * Binds each AddService item to a row from item_add_service_layout. The row shows the cover,
 * loaded through GlideUtils into ivCover with a corner radius of 4, and the name beside it.
 * ListToAdapter holds the list and creates the view holders.
 */
package com.garbenor.myoffice.adapter

import android.content.Context

import com.garbenor.myoffice.R
import com.garbenor.myoffice.databinding.ItemAddServiceLayoutBinding
import com.garbenor.myoffice.entity.service.AddService
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.glid.GlideUtils

class AddServiceAdapter(context: Context) :
    ListToAdapter<AddService, List<AddService>>(context) {
    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_add_service_layout
    }

    override fun onBindViewHolderHF(
        baseViewHolder: BaseViewHolder<*>?,
        realPosition: Int,
        data: AddService?
    ) {
        val binding = baseViewHolder?.dataBinding as ItemAddServiceLayoutBinding
        GlideUtils.loadRoundImage(context, data?.cover, binding.ivCover, 4)
        binding.tvName.text = data?.name
    }
}
