/*
 * Shows one row per SKU type, each with its name and a nested NewProductSpecInfoAdapter over that
 * type's item list in tagLayout. A click in a nested list is forwarded to the listener set through
 * setSkuItemClickListener, as the row position plus the inner position.
 */
package com.garbenor.myoffice.adapter

import android.content.Context
import com.garbenor.myoffice.R
import com.garbenor.myoffice.databinding.ItemSkuLayoutBinding
import com.garbenor.myoffice.entity.buy.SkuModel.SkuType
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter

/**
 *
 * @Description:    sku adapter
 */
class ItemSkuAdapter(context: Context, skuTypeList: List<SkuType>) :
    ListToAdapter<SkuType, List<SkuType>>(context, skuTypeList) {

    private var mListener: OnSkuItemClickListener? = null
    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_sku_layout
    }

    override fun onBindViewHolderHF(
        baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?,
        realPosition: Int,
        data: SkuType?
    ) {
        val binding = baseViewHolder?.dataBinding as ItemSkuLayoutBinding
        binding.skuLabel.text = data?.name
        // A new inner adapter is built on every bind, and a null skuItemList throws
        // NullPointerException here.
        val skuItemAdapter = NewProductSpecInfoAdapter(
            context, data?.skuItemList
                ?: throw NullPointerException()
        )
        binding.tagLayout.adapter = skuItemAdapter
        skuItemAdapter.setOnViewClickListener { position, sukPosition ->
            if (null != mListener) {
                // realPosition is captured from this bind, so the outer index reported is this
                // row's. Without a listener, the click is dropped.
                mListener!!.skuItemClick(realPosition, sukPosition)
            }
        }
    }

    fun setSkuItemClickListener(listener: OnSkuItemClickListener) {
        mListener = listener
    }

    interface OnSkuItemClickListener {
        fun skuItemClick(position: Int, sukPosition: Int)
    }
}
