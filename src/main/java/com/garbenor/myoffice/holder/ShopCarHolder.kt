/*
 * Binds a shopping cart row whose minus and plus buttons change the bound ShopCarModel's count in
 * place. Each tap updates the count text directly, without an adapter refresh. It then forwards
 * the click to the adapter's listener.
 */
package com.garbenor.myoffice.holder

import androidx.databinding.ViewDataBinding
import com.garbenor.myoffice.databinding.ItemShopCartBinding
import com.garbenor.myoffice.dto.product.ShopCarModel
import com.valrinor.framework.abs.adapter.BaseRecyclerAdapter
import java.math.BigDecimal

/**
@Description: 购物车Holder
 */
class ShopCarHolder(private val viewDataBinding: ViewDataBinding) :
    BaseRecyclerAdapter.BaseViewHolder<ShopCarModel>(viewDataBinding) {
    private val binding: ItemShopCartBinding by lazy { viewDataBinding as ItemShopCartBinding }

    override fun updateItem(adapter: BaseRecyclerAdapter<ShopCarModel>, baseAdapterData: ShopCarModel?, position: Int) {
        binding.run {

            // With a null item this shows the text "null", because a nullable value's toString
            // gives that.
            etCount.text = baseAdapterData?.count.toString()
            tvName.text = baseAdapterData?.shopCarProduct?.name
            tvDesc.text = baseAdapterData?.shopCarProduct?.skuName
            // A null product or price is shown as "0".
            tvPrice.text = (baseAdapterData?.shopCarProduct?.price?:BigDecimal.valueOf(0)).toPlainString()
            ivSub.setOnClickListener {
                // The count stops at 0, so a count of 1 becomes 0 and the row stays in the list.
                if (baseAdapterData!!.count > 0) {
                    baseAdapterData!!.count -= 1
                    binding.etCount.text = baseAdapterData!!.count.toString()
                }
                // The listener is called even when the count was already 0 and nothing changed.
                adapter.onItemClickListener?.onItemClick(this@ShopCarHolder, it, position)
            }
            ivAdd.setOnClickListener {
                // The count cannot pass stock: with stock 5 and count 5, a tap leaves it at 5 but
                // still notifies the listener.
                if(baseAdapterData!!.count<baseAdapterData!!.stock)
                {
                    baseAdapterData!!.count+=1
                    binding.etCount.text = baseAdapterData!!.count.toString()
                }

                adapter.onItemClickListener?.onItemClick(this@ShopCarHolder, it, position)
            }
        }
    }
}
