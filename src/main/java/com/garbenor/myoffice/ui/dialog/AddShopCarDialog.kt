/*
 * Shows a bottom-sheet dialog where the user picks a product variant and adds it to a store's
 * shopping cart. Product, store id and variant groups come from the fragment arguments. Each
 * selection change rebuilds a comma-joined name, asks the presenter for matching details, and the
 * success callback caches them and updates stock and price. The add button reads that cache,
 * checks stock against the cart and then closes the dialog.
 */
package com.garbenor.myoffice.ui.dialog

import android.content.Context
import android.graphics.Paint
import com.garbenor.myoffice.R
import com.garbenor.myoffice.dto.product.ShopCarProduct
import com.garbenor.myoffice.dto.product.StoreProductDTO
import com.garbenor.myoffice.adapter.ItemSkuAdapter
import com.garbenor.myoffice.contract.SkuDetailsContract
import com.garbenor.myoffice.databinding.FragmentAddShopCarBinding
import com.garbenor.myoffice.entity.buy.SkuDetails
import com.garbenor.myoffice.entity.buy.SkuModel
import com.garbenor.myoffice.entity.buy.StoreProductModel
import com.garbenor.myoffice.presenter.SkuDetailsPresenter
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.valrinor.framework.ui.AbsBottomDialogFragment
import com.valrinor.framework.utils.Action1
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.Utils
import com.valrinor.framework.utils.glid.GlideUtils

import java.math.BigDecimal

class AddShopCarDialog : AbsBottomDialogFragment<SkuDetailsPresenter>(), SkuDetailsContract.View {

    override fun initPresenter(): SkuDetailsPresenter {
        return SkuDetailsPresenter(this)
    }

    /**
     * Read from the arguments on first use; the add button force-unwraps it, so the dialog must be
     * created with "storeId".
     */
    private val storeId by lazy {
        arguments?.getString("storeId")
    }
    private val product by lazy {
        arguments?.getParcelable<StoreProductModel.ProductType.Product>("product")
    }

    private val skuModel by lazy {
        arguments?.getParcelable<SkuModel>("skuModel")
    }

    /**
     * Throws if the "skuModel" argument or its mname is null, because the adapter is first built
     * in initialize.
     */
    private val adapter by lazy {
        ItemSkuAdapter(activity as Context, skuModel?.mname!!)
    }

    private val binding by lazy {
        rootDataBinding as FragmentAddShopCarBinding
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_add_shop_car
    }

    override fun initialize() {
        GlideUtils.loadRoundImage(activity as Context, product?.img, binding.ivCover, 4)
        binding.tvName.text = product?.name
        binding.tvDesc.text = product?.content
        binding.skuRecycler.setHasFixedSize(true)
        binding.skuRecycler.adapter = adapter
        // Shows a toast and stays open if no details have loaded yet; otherwise it always
        // dismisses and fires mAction1, whether the item was added or not.
        binding.btnAddCart.setOnClickListener {
            val spec = skuDetails?.toSpecification()
            if (spec == null) {
                ToastUtils.show("请选择规格")
                return@setOnClickListener
            }
            val spukc =
                StoreProductDTO.instance.getProductSku(storeId!!, product?.id!!, spec.id!!)
            // Adds only while the quantity already in the cart for this variant is below its
            // stock; a missing cart entry counts as 0.
            if ((spukc?.count ?: 0) < spec.count!!) {
                StoreProductDTO.instance.addProduct(
                    storeId!!,
                    spec.count!!,
                    ShopCarProduct(
                        product?.id!!,
                        product?.name!!,
                        product?.img!!, spec.id!!, spec.name!!,
                        if ((spec.member_price ?: BigDecimal(0.toDouble().toString())) > BigDecimal(
                                0.toDouble().toString()
                            )
                        )
                            spec.member_price!!
                        else spec.price!!
                    )
                )
            } else {
                ToastUtils.show("库存不足")
            }
            dismissAllowingStateLoss()
            mAction1?.onEvent(null)
        }
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        adapter.setSkuItemClickListener(object : ItemSkuAdapter.OnSkuItemClickListener {
            override fun skuItemClick(absPosition: Int, skuPosition: Int) {
                val skuName = getSkuName()
                presenter.loadSkuDetails(
                    product?.id!!,
                    skuModel?.id!!,
                    skuName
                )
            }
        })
        // Loads details once with the default selection so price and stock show before any tap.
        val skuName = getSkuName()
        presenter.loadSkuDetails(product?.id!!, skuModel?.id!!, skuName)
    }

    /**
     * Joins the names of every selected item across all groups, for example "Red,L"; with nothing
     * selected it returns an empty string.
     */
    private fun getSkuName(): String {
        val sb = StringBuilder()
        for (item1 in adapter.data) {
            item1.skuItemList?.forEach {
                if (it.isSelect == true) {
                    sb.append(it.name).append(",")
                }
            }
        }
        // Removes the trailing comma left by the last append.
        if (sb.isNotEmpty()) {
            sb.delete(sb.length - 1, sb.length)
        }
        return sb.toString()
    }

    /**
     * Stays null until the first successful load, which is what the add button checks.
     */
    private var skuDetails: SkuDetails? = null
    override fun loadSkuDetailsSuccess(skuDetails: SkuDetails) {
        this.skuDetails = skuDetails
        setSpecInfo(skuDetails)
    }

    private fun setSpecInfo(specification: SkuDetails) {
        binding.tvCount.text = String.format("库存：%s", specification.count)

        // With member price 8.00 and price 10.00, the main price shows 8.00 and 10.00 appears
        // struck through; otherwise only the regular price shows.
        if ((specification.member_price
                ?: BigDecimal(0.toDouble().toString())) > BigDecimal(0.toDouble().toString())
        ) {
            binding.tvPrice.text = Utils.getMoneyString(specification.member_price)
            binding.tvOldPrice.text = Utils.getMoneyString(specification.price)
            binding.tvOldPrice.paint.flags = binding.tvOldPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvOldPrice.visible()
        } else {
            binding.tvPrice.text = Utils.getMoneyString(specification.price)
            binding.tvOldPrice.gone()
        }
    }

    /**
     * Set by the caller and invoked with null after the add button closes the dialog.
     */
    var mAction1: Action1<Unit>? = null

    /**
     * Returns null unless details are loaded and at least one group has a selected item; the
     * fields are copied from the details, not from the selection.
     */
    private fun getSelectSku(skuDetails: SkuDetails?): StoreProductModel.ProductType.Product.Specification? {
        if (skuDetails == null) {
            return null
        }
        var spec: StoreProductModel.ProductType.Product.Specification? = null
        for (item1 in adapter.data) {
            // Build the specification from the first sku type that has a selected item
            if (item1.skuItemList?.any { it.isSelect == true } != true) {
                continue
            }
            spec = StoreProductModel.ProductType.Product.Specification()
            spec.count = skuDetails.count
            spec.id = skuDetails.id
            spec.goods_id = skuDetails.goods_id
            spec.member_price = skuDetails.member_price
            spec.price = skuDetails.price
            spec.name = skuDetails.name
            break
        }
        return spec
    }

}
