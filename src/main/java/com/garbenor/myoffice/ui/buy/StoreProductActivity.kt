/*
 * Shows one store's product categories, with one ProductFragment per category, and keeps a cart
 * panel in step with the shared StoreProductDTO cart for this storeId. onCreate asks the presenter
 * for the categories, and loadProductTypeSuccess builds the fragments and shows the selected one.
 * Single-spec products are added and removed directly through the fragment callbacks, while
 * multi-spec products go through presenter.loadSkuList and then AddShopCarDialog. After a cart
 * change the code reloads the cart rows and recomputes the badge and total, and some paths also
 * send "refresh_product_count" with the product id to observers. onToBuy passes the store extras
 * on to CreateOrderActivity.
 */
package com.garbenor.myoffice.ui.buy

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import org.jetbrains.anko.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.garbenor.myoffice.R
import com.garbenor.myoffice.contract.StoreProductContract
import com.garbenor.myoffice.dto.product.ShopCarModel
import com.garbenor.myoffice.dto.product.ShopCarProduct
import com.garbenor.myoffice.dto.product.StoreProductDTO
import com.garbenor.myoffice.entity.buy.SkuModel
import com.garbenor.myoffice.entity.buy.StoreProductModel
import com.garbenor.myoffice.holder.ProductTypeHolder
import com.garbenor.myoffice.holder.ShopCarHolder
import com.garbenor.myoffice.presenter.StoreProductPresenter
import com.garbenor.myoffice.ui.dialog.AddShopCarDialog
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.isGone
import com.garbenor.myoffice.utils.visible
import com.garbenor.myoffice.utils.OfficeClient
import com.valrinor.framework.abs.adapter.BaseRecyclerAdapter
import com.valrinor.framework.ui.AbsActivity
import com.valrinor.framework.utils.Action1
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.glid.GlideUtils
import com.valrinor.framework.utils.observer.ObserverManager
import kotlinx.android.synthetic.main.activity_store_product.*
import java.math.BigDecimal
import kotlin.Unit

class StoreProductActivity : AbsActivity<StoreProductPresenter>(),
    StoreProductContract.View, ProductFragment.OnProductCarListener {

    /**
     * Read lazily from the intent and may be null; addProduct and subProduct force it non-null
     * with !!.
     */
    private val storeId by lazy { intent.getStringExtra("storeId") }

    /**
     * Defaults to 1 when the extra is absent; onToBuy only lets non-visitor users buy when the
     * value is 2.
     */
    private val storeType by lazy { intent.getIntExtra("storeType", 1) }

    /**
     * True while the cart panel animation runs; shopLayout ignores calls during that time, so a
     * second tap cannot start a competing animation.
     */
    private var isProgress = false

    /**
     * Filled only in loadProductTypeSuccess, in the same order as typeAdapter's data, so a clicked
     * position indexes the matching fragment directly.
     */
    private val fragmentList = mutableListOf<ProductFragment>()

    private val typeAdapter by lazy {
        BaseRecyclerAdapter.Builder<StoreProductModel.ProductType>(this)
            .registerHolder(ProductTypeHolder::class.java, R.layout.item_product_type)
            .build()
    }

    private val carAdapter by lazy {
        BaseRecyclerAdapter.Builder<ShopCarModel>(this)
            .registerHolder(ShopCarHolder::class.java, R.layout.item_shop_cart)
            .build()
    }

    /**
     * Kept so that onToBuy and the fragment arguments can read name and is_send; onToBuy does
     * nothing while it is null.
     */
    private var mStoreProductModel: StoreProductModel? = null

    override fun initPresenter(): StoreProductPresenter {
        return StoreProductPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightMode(resources.getColor(R.color.transparent), false, true)
        setContentView(R.layout.activity_store_product)

        rv_type.setHasFixedSize(true)
        rv_type.layoutManager = LinearLayoutManager(this)
        rv_type.adapter = typeAdapter
        typeAdapter.setOnItemClickListener { holder, view, position ->
            val fragment = fragmentList[position]
            addFragment(fragment, R.id.fl_container)
        }

        rv_shop_car.setHasFixedSize(true)
        rv_shop_car.layoutManager = LinearLayoutManager(this)
        rv_shop_car.adapter = carAdapter
        // One listener serves the whole row, and the clicked child view's id decides between
        // decrement and increment.
        carAdapter.setOnItemClickListener { holder, view, position ->
            val model = carAdapter.data[position]
            when (view?.id) {
                R.id.iv_sub -> {
                    subCarProduct(model)
                }
                R.id.iv_add -> {
                    // An increment is allowed only while count is below stock; with stock 5 and
                    // count 5 the toast is shown instead.
                    if (model?.count!! < model.stock) {
                        addCarProduct(model)
                    } else {
                        ToastUtils.show("库存不足")
                    }
                }
            }
        }

        // Tapping the dimmed outer layout slides the panel away.
        shop_layout.setOnClickListener {
            shopLayout(true)
        }

        tv_clear.setOnClickListener {
            // The ids are collected before clearing because the cart is empty afterwards, and
            // distinct sends one notification per product even when it has several SKUs.
            val clearedIds = carAdapter.data.map { it.shopCarProduct.productId }.distinct()
            StoreProductDTO.instance.clear(storeId)
            refreshShopCar()
            setSkuTotalAndMoney()
            clearedIds.forEach { ObserverManager.getInstance().notifyObserver("refresh_product_count", it) }
            shopLayout(true)
        }

        presenter.loadProductType(storeId)
    }

    /**
     * The cart rows are reloaded so that changes made while this screen was stopped are shown.
     */
    override fun onRestart() {
        super.onRestart()
        refreshShopCar()
    }

    private fun refreshShopCar() {
        carAdapter.setData(StoreProductDTO.instance.getProductSkuList(storeId))
    }

    /**
     * The cart itself is not changed here; the totals are re-read from StoreProductDTO and
     * observers get the product id.
     */
    private fun addCarProduct(shopCarModel: ShopCarModel?) {
        setSkuTotalAndMoney()
        ObserverManager.getInstance().notifyObserver("refresh_product_count", shopCarModel?.shopCarProduct?.productId)
    }

    private fun subCarProduct(shopCarModel: ShopCarModel?) {
        // Only the count already held on the model is checked, and a row that has reached 0 is
        // removed from the cart before the list is reloaded.
        if (shopCarModel?.count == 0) {
            StoreProductDTO.instance.removeShopCar(storeId, shopCarModel.shopCarProduct.productId, shopCarModel.shopCarProduct.skuId)
            refreshShopCar()
        }
        setSkuTotalAndMoney()
        ObserverManager.getInstance().notifyObserver("refresh_product_count", shopCarModel?.shopCarProduct?.productId)
    }

    /**
     * The badge is hidden when the SKU total is 0, and the money uses toPlainString, so a value
     * such as 1E+1 shows as "10".
     */
    private fun setSkuTotalAndMoney() {
        val sum = StoreProductDTO.instance.getSkuTotal(storeId)
        if (sum > 0) {
            tv_car_count.text = sum.toString()
            tv_car_count.visible()
        } else {
            tv_car_count.gone()
        }
        val money = StoreProductDTO.instance.getTotalMoney(storeId)
        tv_money.text = money.toPlainString()
    }

    override fun loadProductTypeSuccess(storeProductModel: StoreProductModel) {
        this.mStoreProductModel = storeProductModel

        GlideUtils.loadImage(this, storeProductModel.picture, iv_cover)

        // typeAdapter and fragmentList are built from the same list, so the category indices
        // match.
        typeAdapter.data = storeProductModel.list
        val productList = storeProductModel.list
        if (productList != null) {
            for (value in productList) {
                val fragment = ProductFragment()
                fragment.setOnProductCarListener(this)
                fragment.arguments = bundleOf("type" to value.id,
                    "productList" to value.goodsList,
                    "storeId" to storeId,
                    "storeName" to mStoreProductModel?.name,
                    "storeType" to storeType,
                    "form" to "STORE_PRODUCT",
                    "is_send" to mStoreProductModel?.is_send)

                fragmentList.add(fragment)
                // The category flagged as selected is attached to the container first.
                if (value.isSelect!!) addFragment(fragment, R.id.fl_container)
            }
        }
    }

    override fun loadSkuList(skuModel: SkuModel, product: StoreProductModel.ProductType.Product) {
        // Without mname there is no spec data, so no dialog opens.
        if (skuModel?.mname == null) {
            ToastUtils.show("未获取到商品规格")
            return
        }
        val dialog = AddShopCarDialog()
        dialog.arguments = bundleOf("storeId" to storeId,
            "product" to product,
            "skuModel" to skuModel)
        // The dialog calls back once it has changed the cart, and the rows and totals are then
        // re-read.
        dialog.mAction1 = (object : Action1<Unit> {
            override fun onEvent(t: Unit?) {
                refreshShopCar()
                setSkuTotalAndMoney()
            }
        })
        dialog.show(fragmentManager)
    }

    /**
     * Both the totals and the rows are recomputed each time the screen returns to the front.
     */
    override fun onResume() {
        super.onResume()
        setSkuTotalAndMoney()
        refreshShopCar()
    }

    //添加具体的商品数据 （单规格商品）
    override fun addProduct(product: StoreProductModel.ProductType.Product) {
        // Any type other than 1 takes the multi-spec path; the presenter fetches the SKUs and then
        // calls loadSkuList.
        if (product.type != 1) {//多规格商品
            presenter.loadSkuList(product)
            return
        }
        // Single-spec products are kept in the cart under sku id "0". Adding is allowed only while
        // the cart count (0 when absent) is below product.count; with a limit of 3 and 3
        // already in the cart, the out-of-stock toast is shown instead.
        val productModel = StoreProductDTO.instance
            .getProductSku(storeId!!, product.id!!, "0")
        //判断是否超过最大销售数量
        if ((productModel?.count
                ?: 0) < product.count!!
        ) {
            // The price is member_price when it is above 0 and price otherwise; a member_price of
            // null or 0 falls back to price.
            StoreProductDTO.instance.addProduct(
                storeId!!,
                product.count!!,
                ShopCarProduct(
                    product.id!!,
                    product.name!!,
                    product.img!!,
                    price = if ((product.member_price
                            ?: BigDecimal("0")) <= BigDecimal("0")
                    ) {
                        product.price!!
                    } else {
                        product.member_price!!
                    }
                )
            )
            refreshShopCar()
            setSkuTotalAndMoney()
        } else {
            ToastUtils.show("库存不足")
        }
    }

    //减少具体的商品数据 （单规格商品）
    override fun subProduct(product: StoreProductModel.ProductType.Product) {
        // One unit of the single-spec entry under sku id "0" is removed, and the rows and totals
        // are then reloaded.
        StoreProductDTO.instance.subProduct(storeId!!, product.id!!, "0")
        refreshShopCar()
        setSkuTotalAndMoney()
    }

    /**
     * When hint is true the panel content slides from 0 to 1 of its own height and the layout is
     * hidden at the end; when hint is false the layout is shown first and the content slides up
     * from 1 to 0.
     */
    private fun shopLayout(hint: Boolean) {
        if (isProgress) {
            return
        }
        // The layout has to be visible before it slides in, and when hiding it becomes gone only
        // in onAnimationEnd so that the slide stays visible.
        if (!hint) {
            shop_layout.visible()
        }
        val animation: TranslateAnimation
        animation = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
            TranslateAnimation.RELATIVE_TO_SELF, if (hint) 0f else 1f, TranslateAnimation.RELATIVE_TO_SELF, if (hint) 1f else 0f
        )
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                isProgress = true
            }

            override fun onAnimationEnd(animation: Animation?) {
                if (hint) {
                    shop_layout.gone()
                }
                isProgress = false
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        animation.duration = 250
        // fillAfter keeps the content at its final offset after the 250 ms run.
        animation.fillAfter = true
        shop_content_layout.startAnimation(animation)
    }

    /**
     * Finishes directly instead of taking the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    fun onClickCart(view: View) {
        // Toggles the panel according to whether shop_layout is currently gone.
        if (shop_layout.isGone()) {
            shopLayout(false)
        } else {
            shopLayout(true)
        }
    }

    fun onToBuy(view: View) {
        mStoreProductModel?.let {
            // An empty cart blocks navigation to the order screen.
            if (carAdapter.data.isEmpty()) {
                ToastUtils.show("请添加商品")
                return
            }
            // Stores of type 2 are closed to visitor accounts.
            if (storeType == 2 && OfficeClient.instance.getUserInfo().isVisitor) {
                ToastUtils.show("入驻用户才能购买该服务")
                return
            }
            ActivityUtils.newInstance(this)
                .putExtra("storeId", storeId)
                .putExtra("storeName", it.name)
                .putExtra("storeType", storeType)
                .putExtra("is_send",it.is_send)
                .isOpenInterceptor(true)
                .navigation(CreateOrderActivity::class.java)
        }
    }
}
