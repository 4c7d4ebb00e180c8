/*
 * Fills each item_function_type_layout row from a FunctionType. Its cover is loaded through
 * GlideUtils.loadRoundImage with the value 6 into ivCover, and cate_name is shown as the type
 * name.
 */
package com.garbenor.myoffice.adapter

import android.content.Context
import com.garbenor.myoffice.R
import com.garbenor.myoffice.databinding.ItemFunctionTypeLayoutBinding
import com.garbenor.myoffice.entity.function.FunctionType
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.glid.GlideUtils

/**
 *
 * @Description:     FunctionTypeAdapter
 */

class FunctionTypeAdapter(context: Context) :
    ListToAdapter<FunctionType, List<FunctionType>>(context) {
    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_function_type_layout
    }

    override fun onBindViewHolderHF(
        baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?,
        realPosition: Int,
        data: FunctionType?
    ) {
        val binding = baseViewHolder?.dataBinding as ItemFunctionTypeLayoutBinding
        GlideUtils.loadRoundImage(context, data?.cover, binding.ivCover, 6)
        // With null data, the safe calls yield null, so tvTypeName is set to null rather than
        // throwing.
        binding.tvTypeName.text = data?.cate_name
    }
}
