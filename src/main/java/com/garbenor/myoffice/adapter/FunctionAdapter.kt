/*
 * Fills each item_function_layout row from a Function. Its cover is loaded through
 * GlideUtils.loadRoundImage with the value 6 into ivCover, and its address and fname go into the
 * two text views.
 */
package com.garbenor.myoffice.adapter

import android.content.Context
import com.garbenor.myoffice.R
import com.garbenor.myoffice.databinding.ItemFunctionLayoutBinding
import com.garbenor.myoffice.entity.function.Function
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.glid.GlideUtils

/**
 *
 * @Description:     FunctionAdapter
 */

class FunctionAdapter(context: Context) : ListToAdapter<Function, List<Function>>(context) {
    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_function_layout
    }

    override fun onBindViewHolderHF(
        baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?,
        realPosition: Int,
        data: Function?
    ) {
        // The holder's binding is cast to the generated class for item_function_layout. With null
        // data, the safe calls set both texts to null.
        val binding = baseViewHolder?.dataBinding as ItemFunctionLayoutBinding
        GlideUtils.loadRoundImage(context, data?.cover, binding.ivCover, 6)
        binding.tvAddress.text = data?.address
        binding.tvSpecName.text = data?.fname
    }
}
