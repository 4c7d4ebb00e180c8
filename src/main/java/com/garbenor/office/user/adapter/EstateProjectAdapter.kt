/*
 * Shows each project in an item_estate_project row with its name, its address and a cover image
 * loaded with rounded corners.
 */
package com.garbenor.office.user.adapter

import android.content.Context

import com.garbenor.myoffice.entity.Project
import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.ItemEstateProjectBinding
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter

/**
 * Unlike the other list adapters here, this constructor takes no starting list.
 */
class EstateProjectAdapter(context: Context): ListToAdapter<Project,List<Project>>(context) {
    override fun getItemLayoutId(type: Int): Int = R.layout.item_estate_project

    override fun onBindViewHolderHF(baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?, realPosition: Int, data: Project?) {
        val binding=baseViewHolder?.dataBinding as ItemEstateProjectBinding
        binding.tvProjectName.text=data?.pname
        binding.tvAddress.text=data?.address
        // The fourth argument, 4, is the rounding value handed to loadRoundImage; the same value
        // is used for activity covers.
        com.valrinor.framework.utils.glid.GlideUtils.loadRoundImage(context,data?.cover,binding.ivCover,4)
    }

}
