/*
 * Fills one order-product row from a ProductInfo with a rounded cover image, the name, the
 * specification, the quantity and the formatted price. The generic binding is cast to the row's
 * layout type once, on the first bind.
 */
package com.garbenor.myoffice.holder

import androidx.databinding.ViewDataBinding

import com.garbenor.myoffice.databinding.ItemOrderProductLayoutBinding
import com.garbenor.myoffice.entity.ProductInfo
import com.valrinor.framework.abs.adapter.BaseRecyclerAdapter
import com.valrinor.framework.utils.Utils
import com.valrinor.framework.utils.glid.GlideUtils

class ProductInfoHolder(private val viewDataBinding: ViewDataBinding) : BaseRecyclerAdapter.BaseViewHolder<ProductInfo>(viewDataBinding) {
    override fun updateItem(adapter: BaseRecyclerAdapter<ProductInfo>, baseAdapterData: ProductInfo, position: Int) {
        GlideUtils.loadRoundImage(binding.ivProductCover.context,baseAdapterData.goods_img,binding.ivProductCover,4)
        binding.ivProductName.text=baseAdapterData.goods_name
        binding.ivSpecName.text=baseAdapterData.specification_name
        // Puts an x before the count, so number 3 shows as "x3". The %d format expects an integer
        // value and throws if it is given anything else.
        binding.ivProductCount.text=String.format("x%d",baseAdapterData.number)
        binding.tvProductPrice.text=Utils.getMoneyString(baseAdapterData.price)
    }

    /**
     * The cast is lazy, so a holder built with the wrong binding fails with ClassCastException on
     * its first bind.
     */
    private val binding by lazy {
        viewDataBinding as ItemOrderProductLayoutBinding
    }

}
