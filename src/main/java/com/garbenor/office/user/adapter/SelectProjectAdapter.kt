/*
 * Binds project choices through data binding, showing each project's name and address in an
 * item_select_project_layout row.
 */
package com.garbenor.office.user.adapter

import android.content.Context
import com.garbenor.myoffice.databinding.ItemSelectProjectLayoutBinding
import com.garbenor.myoffice.entity.Project
import com.garbenor.office.user.R
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter

class SelectProjectAdapter(context:Context):
    ListToAdapter<Project, List<Project>>(context) {


    override fun getItemLayoutId(type: Int): Int {

        return R.layout.item_select_project_layout
    }

    override fun onBindViewHolderHF(
        baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?,
        realPosition: Int,
        data: Project?
    ) {
        // The cast depends on the layout from getItemLayoutId. Null data or null fields give empty
        // text, because TextView.setText treats null as empty.
        val binding = baseViewHolder?.dataBinding as ItemSelectProjectLayoutBinding
        binding.tvName.text=data?.pname
        binding.tvAddress.text=data?.address
    }
}
