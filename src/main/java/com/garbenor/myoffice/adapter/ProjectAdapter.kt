/*
 * Binds each Project to the single item_project_layout row, with its name, address and rounded
 * cover image.
 */
package com.garbenor.myoffice.adapter

import android.content.Context
import com.garbenor.myoffice.R
import com.garbenor.myoffice.databinding.ItemProjectLayoutBinding
import com.garbenor.myoffice.entity.Project
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.glid.GlideUtils

class ProjectAdapter(
    context: Context
) : ListToAdapter<Project, List<Project>>(context) {

    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_project_layout
    }

    override fun onBindViewHolderHF(
        baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?, realPosition: Int, data: Project?
    ) {
        // A null holder makes this cast throw; a null data leaves both texts null and passes a
        // null cover to GlideUtils with corner value 4.
        val binding = baseViewHolder?.dataBinding as ItemProjectLayoutBinding
        binding.tvName.text = data?.pname
        binding.tvAddress.text = data?.address
        GlideUtils.loadRoundImage(context, data?.cover, binding.ivCover, 4)
    }

}
