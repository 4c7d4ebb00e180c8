/*
 * Shows a product type label and keeps one type in the adapter's list selected. updateItem paints
 * the label's selected state from isSelect. A click calls the adapter's listener only when the
 * tapped type was not already selected. singleSelect then marks the list by id and redraws every
 * row.
 */
package com.garbenor.myoffice.holder

import androidx.databinding.ViewDataBinding
import com.garbenor.myoffice.databinding.ItemProductTypeBinding
import com.garbenor.myoffice.entity.buy.StoreProductModel
import com.valrinor.framework.abs.adapter.BaseRecyclerAdapter

class ProductTypeHolder(private val viewDataBinding: ViewDataBinding) :
    BaseRecyclerAdapter.BaseViewHolder<StoreProductModel.ProductType>(viewDataBinding) {

    private val binding: ItemProductTypeBinding by lazy { viewDataBinding as ItemProductTypeBinding }


    override fun updateItem(
        adapter: BaseRecyclerAdapter<StoreProductModel.ProductType>,
        baseAdapterData: StoreProductModel.ProductType?,
        position: Int
    ) {
        binding.run {
            tvType.text = baseAdapterData?.name
            // The !! assertions make a null item or a null isSelect throw here.
            tvType.isSelected = baseAdapterData!!.isSelect!!

            tvType.setOnClickListener {
                if (!baseAdapterData!!.isSelect!!) {
                    adapter.onItemClickListener?.onItemClick(this@ProductTypeHolder, it, position)
                }
                // This runs even for an already selected type, so the same selection is set again
                // and the list still refreshes.
                singleSelect(adapter, id = baseAdapterData!!.id!!)
            }
        }
    }

    private fun singleSelect(
        adapter: BaseRecyclerAdapter<StoreProductModel.ProductType>,
        id: String
    ) {
        val uda = adapter.data
        uda?.forEach {
            // Matching is by id, so if several types share that id, all of them end up selected.
            it.isSelect = it.id == id
        }
        adapter.notifyDataSetChanged()
    }


}
