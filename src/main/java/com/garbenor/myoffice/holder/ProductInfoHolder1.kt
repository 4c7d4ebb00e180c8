/*
 * Fills an order-product row from a ProductInfo exactly as ProductInfoHolder does, but against the
 * ItemOrderProductLayout1 binding. Both layouts therefore need the same view ids for cover, name,
 * specification, count and price.
 */
package com.garbenor.myoffice.holder

import androidx.databinding.ViewDataBinding

import com.garbenor.myoffice.databinding.ItemOrderProductLayout1Binding
import com.garbenor.myoffice.entity.ProductInfo
import com.valrinor.framework.abs.adapter.BaseRecyclerAdapter
import com.valrinor.framework.utils.Utils
import com.valrinor.framework.utils.glid.GlideUtils

class ProductInfoHolder1(private val viewDataBinding: ViewDataBinding) : BaseRecyclerAdapter.BaseViewHolder<ProductInfo>(viewDataBinding){
    override fun updateItem(adapter: BaseRecyclerAdapter<ProductInfo>, baseAdapterData: ProductInfo, position: Int) {
        GlideUtils.loadRoundImage(binding.ivProductCover.context,baseAdapterData.goods_img,binding.ivProductCover,4)
        binding.ivProductName.text=baseAdapterData.goods_name
        binding.ivSpecName.text=baseAdapterData.specification_name
        // The count gets an x prefix, so 2 shows as "x2". The %d format needs an integer value.
        binding.ivProductCount.text=String.format("x%d",baseAdapterData.number)
        binding.tvProductPrice.text=Utils.getMoneyString(baseAdapterData.price)
    }

    /**
     * The cast is resolved once, on first access, and fails with ClassCastException for any other
     * binding type.
     */
    private val binding by lazy {
        viewDataBinding as ItemOrderProductLayout1Binding
    }
}
