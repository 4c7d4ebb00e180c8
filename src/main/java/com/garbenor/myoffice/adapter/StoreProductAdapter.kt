/*
 * Binds rows of one store's product list: a rounded cover image, name, description, price, and the
 * quantity of the product held for this store. The quantity comes from StoreProductDTO on each
 * bind, so a change made by the click listener shows only after the row is bound again.
 */
package com.garbenor.myoffice.adapter

import android.content.Context
import android.graphics.Paint

import com.garbenor.myoffice.R
import com.garbenor.myoffice.databinding.ItemBuyStoreProductBinding
import com.garbenor.myoffice.dto.product.StoreProductDTO
import com.garbenor.myoffice.entity.buy.StoreProductModel
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.Utils
import com.valrinor.framework.utils.glid.GlideUtils

import java.math.BigDecimal

/**
 * storeId keys the quantity lookup, so counts are kept apart per store.
 */
class StoreProductAdapter(
    private val storeId: String,
    context: Context
) :
    ListToAdapter<StoreProductModel.ProductType.Product, List<StoreProductModel.ProductType.Product>>(context) {
    override fun getItemLayoutId(type: Int): Int = R.layout.item_buy_store_product

    override fun onBindViewHolderHF(
        baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?,
        realPosition: Int,
        data: StoreProductModel.ProductType.Product?
    ) {
        val binding = baseViewHolder?.dataBinding as ItemBuyStoreProductBinding
        GlideUtils.loadRoundImage(context, data?.img, binding.ivCover, 4)
        binding.tvName.text = data?.name
        binding.tvDesc.text = data?.content

        // A missing member price counts as zero. For example, null or 0 shows only price, while
        // 8.50 shows 8.50 with price struck through beside it.
        val memberPrice = data?.member_price?:BigDecimal(0.0.toString())
        if (memberPrice<=BigDecimal(0.0.toString())){
            binding.tvPrice.text = Utils.getMoneyString(data?.price)
            binding.tvOldPrice.gone()
        }else{
            binding.tvPrice.text = Utils.getMoneyString(data?.member_price)
            binding.tvOldPrice.text = Utils.getMoneyString(data?.price)
            // The strike flag is OR-ed in so the paint's other flags are kept.
            binding.tvOldPrice.paint.flags = binding.tvOldPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvOldPrice.visible()
        }
        // A null product id throws before the lookup runs.
        val skuCount = StoreProductDTO.instance
            .getSkuCount(
                storeId,
                data?.id!!,
                "0"
            )
        // The minus button and count field appear only once at least one unit is held; the plus
        // button always stays visible.
        if (skuCount > 0) {
            binding.ivSub.visible()
            binding.etCount.visible()
            binding.etCount.setText(skuCount.toString())

        } else {
            binding.ivSub.gone()
            binding.etCount.gone()
        }

        // Minus and plus send the same callback and position; the listener tells them apart by the
        // clicked view.
        binding.ivSub.setOnClickListener {
            onItemClickListener?.onItemClick(baseViewHolder, it, realPosition)

        }
        binding.ivAdd.setOnClickListener {
            onItemClickListener?.onItemClick(baseViewHolder, it, realPosition)
        }

    }
}
