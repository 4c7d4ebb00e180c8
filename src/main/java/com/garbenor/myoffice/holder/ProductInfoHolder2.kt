/*
 * Binds one ProductInfo into an order product row with its name, specification, quantity and price
 * text from Utils.getMoneyString. The binding is cast lazily on first use, so this holder must be
 * built with an ItemOrderProductLayout2Binding or the first updateItem throws a
 * ClassCastException.
 */
package com.garbenor.myoffice.holder

import androidx.databinding.ViewDataBinding
import com.garbenor.myoffice.databinding.ItemOrderProductLayout2Binding
import com.garbenor.myoffice.entity.ProductInfo
import com.valrinor.framework.abs.adapter.BaseRecyclerAdapter
import com.valrinor.framework.utils.Utils

class ProductInfoHolder2(private val viewDataBinding: ViewDataBinding) :
    BaseRecyclerAdapter.BaseViewHolder<ProductInfo>(viewDataBinding) {
    private val binding: ItemOrderProductLayout2Binding by lazy { viewDataBinding as ItemOrderProductLayout2Binding }

    override fun updateItem(
        adapter: BaseRecyclerAdapter<ProductInfo>,
        baseAdapterData: ProductInfo,
        position: Int
    ) {
        binding.ivProductName.text = baseAdapterData.goods_name
        binding.ivSpecName.text = baseAdapterData.specification_name
        // The count is prefixed with "x", so a number of 3 shows as "x3".
        binding.ivProductCount.text = String.format("x%d", baseAdapterData.number)
        binding.tvProductPrice.text = Utils.getMoneyString(baseAdapterData.price)
    }
}
