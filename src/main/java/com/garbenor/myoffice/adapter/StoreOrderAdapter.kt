/*
 * Binds each store order row: the item count and paid amount, the cancel and pay buttons, a nested
 * list of the order's products, and a status label with button visibility chosen from the order's
 * status and type. Every click in the row goes to the one shared item click listener with the
 * outer row's position. This includes taps on cancel, pay or any nested product row, so the
 * listener must tell the actions apart by the clicked view.
 */
package com.garbenor.myoffice.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garbenor.myoffice.R
import com.garbenor.myoffice.databinding.ItemStoreOrderBinding
import com.garbenor.myoffice.entity.ProductInfo
import com.garbenor.myoffice.entity.order.StoreOrder
import com.garbenor.myoffice.holder.ProductInfoHolder1
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.BaseAdapterData
import com.valrinor.framework.abs.adapter.BaseRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.Utils

/**
 * orderType is fixed for the whole adapter and is read only in the status 2 branch.
 */
class StoreOrderAdapter(context: Context,val orderType:Int ) :
    ListToAdapter<StoreOrder, List<StoreOrder>>(context) {
    override fun getItemLayoutId(type: Int): Int = R.layout.item_store_order

    override fun onBindViewHolderHF(
        baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?,
        realPosition: Int,
        data: StoreOrder?
    ) {
        // The cast throws if the holder is null or carries another binding; getItemLayoutId
        // returns only item_store_order.
        val binding = baseViewHolder?.dataBinding as ItemStoreOrderBinding
        // For example, goods with numbers 2, null and 3 show a count of 5.
        binding.tvProductCount.text = String.format("共%d件商品，合计", getProductCount(data))
        binding.tvMoney.text = Utils.getMoneyString(data?.pay_money)
        binding.tvCancel.setOnClickListener {
            onItemClickListener?.onItemClick(baseViewHolder,it,realPosition)
        }
        binding.tvPay.setOnClickListener {
            onItemClickListener?.onItemClick(baseViewHolder,it,realPosition)
        }

        // A null goodsList throws here, before the status is read. A fresh nested adapter is built
        // on every bind.
        attadapter(context,baseViewHolder,binding.rvProduct,data?.goodsList!!)
        // Order status: 1 unpaid, 2 in preparation, 3 awaiting pickup/delivery, 4 delivering, 5 completed, 6 cancelled
        when (data.status!!) {
            1 -> {
                binding.tvState.text = "待付款"
                binding.tvCancel.visible()
                binding.tvPay.visible()

            }
            2 -> {
                // An adapter-level orderType of 2 overrides the order's own type, so every order
                // in status 2 reads 配货中.
                if (data.type!! == 2||orderType==2){
                    binding.tvState.text = "配货中"
                }else{
                    binding.tvState.text = "制作中"
                }
                binding.tvCancel.visible()
                binding.tvPay.gone()
            }
            3 -> {
                // Type 2 picks the self-pickup label; any other type reads as awaiting delivery.
                if (data.type!! == 2){
                    binding.tvState.text = "待自取"
                }else{
                    binding.tvState.text = "待配送"
                }
                binding.tvCancel.visible()
                binding.tvPay.gone()
            }
            4 -> {
                if (data.type!! == 2) {
                    binding.tvState.text = "后台的bug"
                } else {
                    binding.tvState.text = "配送中"
                }
                binding.tvCancel.gone()
                binding.tvPay.gone()
            }
            5 -> {
                binding.tvState.text = "已完成"
                binding.tvCancel.gone()
                binding.tvPay.gone()
            }
            6 -> {
                binding.tvState.text = "已取消"
                binding.tvCancel.gone()
                binding.tvPay.gone()
            }
        }

    }

    /**
     * Counts units, not lines: each entry adds its number, a null number adds 0, and a null order
     * or list gives 0.
     */
    private fun getProductCount(data: StoreOrder?): Int {
        var count = 0
        data?.goodsList?.let {
            it.forEach {
                val number = it.number
                count += number ?: 0
            }
        }
        return count

    }

    private fun attadapter(
        context: Context,
        baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?,
        recyclerView: RecyclerView,
        productInfoList: List<ProductInfo>
    ) {
        val adapter = BaseRecyclerAdapter.Builder<ProductInfo>(context)
            .registerHolder(ProductInfoHolder1::class.java, R.layout.item_order_product_layout1)
            .setData(productInfoList)
            .build()

        // Turning off nested scrolling lets the outer list scroll as one. A fixed size fits
        // because the nested data is set once, at build.
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener( object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(
                holder: BaseRecyclerAdapter.BaseViewHolder<BaseAdapterData>,
                view: View,
                position: Int
            ) {
                // The outer holder and its current layoutPosition are passed, so a product tap
                // reports which order it belongs to. The tapped product's own position is dropped.
                onItemClickListener?.onItemClick(baseViewHolder, view, baseViewHolder!!.layoutPosition)
            }
        })
    }


}
