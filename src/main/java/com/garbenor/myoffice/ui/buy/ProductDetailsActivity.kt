/*
 * Shows one store product's details next to that store's shopping cart, letting the user add or
 * remove the product or its cart lines and then go on to order creation. Cart state lives in
 * StoreProductDTO.instance, keyed by storeId. After a change the activity re-reads it through
 * refreshShopCar for the list, setSkuTotalAndMoney for the badge and total, and refreshView for
 * this product's own count. Product data arrives through the presenter's getProductDetailsSuccess
 * callback, which sets the product field that refreshView and the add and subtract handlers rely
 * on. Count changes are broadcast on the "refresh_product_count" channel, which this activity also
 * listens to until onDestroy.
 */
package com.garbenor.myoffice.ui.buy

import android.graphics.Paint
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import org.jetbrains.anko.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.garbenor.myoffice.R
import com.garbenor.myoffice.contract.ProductDetailsContract
import com.garbenor.myoffice.dto.product.ShopCarModel
import com.garbenor.myoffice.dto.product.ShopCarProduct
import com.garbenor.myoffice.dto.product.StoreProductDTO
import com.garbenor.myoffice.entity.buy.ProductDetails
import com.garbenor.myoffice.entity.buy.SkuModel
import com.garbenor.myoffice.entity.buy.StoreProductModel
import com.garbenor.myoffice.holder.ShopCarHolder
import com.garbenor.myoffice.presenter.ProductDetailsPresenter
import com.garbenor.myoffice.ui.dialog.AddShopCarDialog
import com.garbenor.myoffice.utils.OfficeClient
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.isGone
import com.garbenor.myoffice.utils.visible
import com.valrinor.framework.abs.adapter.BaseAdapterData
import com.valrinor.framework.abs.adapter.BaseRecyclerAdapter
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.ui.utils.WebViewHelper
import com.valrinor.framework.utils.Action1
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.Utils
import com.valrinor.framework.utils.glid.GlideUtils
import com.valrinor.framework.utils.observer.Observer
import com.valrinor.framework.utils.observer.ObserverManager

import kotlinx.android.synthetic.main.activity_product_details.*

import java.math.BigDecimal

class ProductDetailsActivity : BaseActivity<ProductDetailsPresenter>(), ProductDetailsContract.View {

    /**
     * Store and product identifiers come from intent extras and are read on first use, so they may
     * be null if the launcher omitted them.
     */
    private val productId by lazy { intent.getStringExtra("productId") }
    private val storeId by lazy { intent.getStringExtra("storeId") }
    private val storeName by lazy { intent.getStringExtra("storeName") }
    private val is_send by lazy { intent.getStringExtra("is_send") }
    /**
     * Defaults to 1 when absent; only the value 2 changes behaviour, adding the visitor check in
     * onToBuy.
     */
    private val storeType by lazy { intent.getIntExtra("storeType", 1) }
    private val carAdapter by lazy {
        BaseRecyclerAdapter.Builder<ShopCarModel>(this)
            .registerHolder(ShopCarHolder::class.java, R.layout.item_shop_cart)
            .build()
    }
    /**
     * Listens for count broadcasts and redraws this product's counter only when the broadcast id
     * equals the loaded product's id, so changes to other products are ignored.
     */
    private val itemObserver = object : Observer<String> {
        override fun onEvent(s: String, s1: String?) {
            if (product?.id == s1) {
                refreshView()
            }
        }

    }

    override fun initPresenter(): ProductDetailsPresenter = ProductDetailsPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_product_details
    /**
     * Set while a cart-panel slide runs so shopLayout ignores new requests until the current
     * animation ends.
     */
    private var isProgress = false

    override fun initialize() {
        rv_shop_car.setHasFixedSize(true)
        rv_shop_car.layoutManager = LinearLayoutManager(this)
        rv_shop_car.adapter = carAdapter
        carAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(
                holder: BaseRecyclerAdapter.BaseViewHolder<BaseAdapterData>,
                view: View?,
                i: Int
            ) {
                val model: ShopCarModel? = carAdapter.data[i] as ShopCarModel?

                when (view?.id) {
                    R.id.iv_add -> {
                        // A cart line may grow only while below its stock: with count 3 and stock
                        // 3 the add is refused with a toast.
                        if (model!!.count!! < model.stock) {
                            // addCarProduct does not change any count itself; it only recomputes
                            // the badge and total and broadcasts the product id.
                            addCarProduct(model)
                        } else {
                            ToastUtils.show("库存不足")
                        }
                    }
                    R.id.iv_sub -> {
                        subCarProduct(model)
                    }
                }
            }
        })
        // Must exist before getProductDetailsSuccess runs, because that callback loads the
        // description into it.
        mWebViewHelper = WebViewHelper(webView, this)
        presenter.getProductDetails(productId)
        // Cart list and badge are filled from stored state straight away, without waiting for the
        // product request to return.
        refreshShopCar()
        setSkuTotalAndMoney()
        shop_layout.setOnClickListener {
            shopLayout(true)
        }
        tv_clear.setOnClickListener {
            // Ids are collected before clearing because the adapter list is empty afterwards,
            // leaving nothing to broadcast.
            val clearedIds = carAdapter.data.map { it.shopCarProduct.productId }.distinct()
            StoreProductDTO.instance.clear(storeId)
            refreshShopCar()
            setSkuTotalAndMoney()
            // Each cleared product id is broadcast so every listener, this activity included,
            // resets its own counter.
            clearedIds.forEach { ObserverManager.getInstance().notifyObserver("refresh_product_count", it) }
            shopLayout(true)
        }
        ObserverManager.getInstance().registerObserver("refresh_product_count", itemObserver)
    }

    private var mWebViewHelper: WebViewHelper? = null
    private var product: ProductDetails? = null

    override fun getProductDetailsSuccess(productDetails: ProductDetails) {
        this.product = productDetails
        // An empty or missing description is replaced by a placeholder paragraph, so the web view
        // never loads empty content.
        mWebViewHelper?.loadData(if (productDetails.describes.isNullOrEmpty()) "<p>暂无商品详情</p>" else productDetails.describes)
        GlideUtils.loadRoundImage(this, productDetails.img, iv_cover, 4)
        tv_name.text = productDetails.name
        tv_desc.text = productDetails.content
        // A positive member price wins. With member_price 8.50 and price 10, tv_price shows 8.50
        // and 10 appears struck through. A null member price counts as zero, so only the normal
        // price shows.
        if ((productDetails.member_price
                ?: BigDecimal(0.0.toString())) > BigDecimal(0.0.toString())
        ) {
            tv_price.text = Utils.getMoneyString(productDetails.member_price)
            tv_old_price.text = Utils.getMoneyString(productDetails.price)
            tv_old_price.paint.flags = tv_old_price.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            tv_old_price.visible()
        } else {
            tv_price.text = Utils.getMoneyString(productDetails.price)
            tv_old_price.gone()
        }
        // Run last, after product is set, because refreshView dereferences product.id.
        refreshView()
    }

    override fun loadSkuList(skuModel: SkuModel, product: StoreProductModel.ProductType.Product) {
        // A null mname aborts with a toast before any dialog is built.
        if (skuModel.mname == null) {
            ToastUtils.show("未获取到商品规格")
            return
        }
        val dialog = AddShopCarDialog()
        dialog.arguments = bundleOf("storeId" to storeId, "product" to product, "skuModel" to skuModel)
        // Once the dialog's action fires, the cart list and totals are reloaded from
        // StoreProductDTO.
        dialog.mAction1 = Action1<Unit> {
            refreshShopCar()
            setSkuTotalAndMoney()
        }
        dialog.show(fragmentManager)

    }

    /**
     * 购物车加商品
     */
    private fun addCarProduct(shopCarModel: ShopCarModel?) {
        setSkuTotalAndMoney()
        ObserverManager.getInstance().notifyObserver("refresh_product_count", shopCarModel?.shopCarProduct?.productId)
    }

    /**
     * 购物车减商品
     */
    private fun subCarProduct(shopCarModel: ShopCarModel?) {
        // The line is removed and the list reloaded only once its count has reached 0. Otherwise
        // only totals and the broadcast are refreshed.
        if (shopCarModel != null && shopCarModel.count == 0) {
            StoreProductDTO.instance
                .removeShopCar(storeId, shopCarModel.shopCarProduct.productId, shopCarModel.shopCarProduct.skuId)
            refreshShopCar()
        }
        setSkuTotalAndMoney()
        ObserverManager.getInstance().notifyObserver("refresh_product_count", shopCarModel?.shopCarProduct?.productId)
    }

    private fun setSkuTotalAndMoney() {
        val cartTotal = StoreProductDTO.instance.getSkuTotal(storeId)
        // The badge is hidden for an empty cart rather than showing 0.
        if (cartTotal > 0) {
            tv_car_count.text = cartTotal.toString()
            tv_car_count.visible()
        } else {
            tv_car_count.gone()
        }
        val total = StoreProductDTO.instance.getTotalMoney(storeId)
        // toPlainString keeps the BigDecimal total out of exponent notation.
        tv_money.text = total.toPlainString()
    }

    private fun refreshShopCar() {
        carAdapter.data = StoreProductDTO.instance.getProductSkuList(storeId)
    }


    fun onSubProduct(view: View) {
        product?.let {
            // Uses sku id "0", the same id that onAddProduct and refreshView use for this
            // product's own cart line.
            StoreProductDTO.instance.subProduct(storeId!!, it.id!!, "0")
            refreshView()
            refreshShopCar()
            setSkuTotalAndMoney()
        }
    }

    fun onAddProduct(view: View) {
        product?.let {
            // Type 1 products are added directly under sku "0". Any other type goes to the
            // presenter, whose loadSkuList callback opens the spec dialog.
            if (it.type == 1) {
                val shopCarProduct = StoreProductDTO.instance.getProductSku(storeId!!, it.id!!, "0")
                // it.count acts as the stock limit and a missing cart line counts as 0. With 2 in
                // the cart and count 5 the item is added; with 5 in the cart a toast refuses it.
                if ((shopCarProduct?.count ?: 0) < it.count!!) {
                    StoreProductDTO.instance.addProduct(
                        storeId!!, it.count!!,
                        ShopCarProduct(
                            productId = it.id!!,
                            name = it.name!!,
                            cover = it.img!!,
                            price = if ((it.member_price ?: BigDecimal(0.0.toString())) > BigDecimal(0.0.toString())) {
                                it.member_price!!
                            } else {
                                it.price!!
                            }
                        )
                    )
                    refreshView()
                    refreshShopCar()
                    setSkuTotalAndMoney()
                } else {
                    ToastUtils.show("库存不足")
                }
            } else {
                presenter.loadSkuList(it.toProduct())
            }
        }
    }

    private fun refreshView() {
        // Requires product to be loaded: product?.id!! throws while product is still null.
        val count = StoreProductDTO.instance.getSkuCount(storeId, product?.id!!, "0")
        if (count > 0) {
            iv_sub.visible()
            et_count.visible()
            et_count.text = count.toString()
        } else {
            iv_sub.gone()
            et_count.gone()
        }
    }

    fun onToBuy(view: View) {
        // An empty cart blocks checkout. Stores of type 2 also reject visitor accounts.
        if (carAdapter.data.isEmpty()) {
            ToastUtils.show("请添加商品")
            return
        }
        if (storeType == 2) {
            if (OfficeClient.instance.getUserInfo().isVisitor) {
                ToastUtils.show("入驻用户才能购买该服务")
                return
            }
        }
        // Store id, name, type and is_send are passed unchanged to CreateOrderActivity.
        ActivityUtils.newInstance(this)
            .putExtra("storeId", storeId)
            .putExtra("storeName", storeName)
            .putExtra("storeType", storeType)
            .putExtra("is_send", is_send)
            .isOpenInterceptor(true)
            .navigation(CreateOrderActivity::class.java)
    }

    fun onClickCart(view: View) {
        // Toggles the cart panel: it opens when gone and closes otherwise.
        if (shop_layout.isGone()) {
            shopLayout(false)
        } else {
            shopLayout(true)
        }
    }

    /**
     * With hint true the content slides down by its own height (offset 0 to 1) and the panel is
     * hidden when it ends. With hint false the panel is made visible first, then slides up from 1
     * to 0.
     */
    private fun shopLayout(hint: Boolean) {
        if (isProgress) return
        if (!hint) shop_layout.visible()
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, if (hint) 0f else 1f,
            Animation.RELATIVE_TO_SELF, if (hint) 1f else 0f
        )
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                isProgress = true
            }

            override fun onAnimationEnd(animation: Animation) {
                if (hint) shop_layout.gone()
                isProgress = false
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
        animation.duration = 250
        // fillAfter keeps the content at its end offset after the 250 ms slide instead of snapping
        // back.
        animation.fillAfter = true
        shop_content_layout.startAnimation(animation)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the shared ObserverManager from calling back into a destroyed
        // activity.
        ObserverManager.getInstance().unregisterObserver("refresh_product_count", itemObserver)
    }

}
