/*
 * Shows one store's products for a tea-break order and keeps that store's shopping cart in step
 * with them. On start the presenter loads the products, and loadProductListSuccess hosts a
 * ProductFragment that calls back into addProduct and subProduct. Products of type 1 go straight
 * into StoreProductDTO under SKU "0"; other products first load their SKUs and open
 * AddShopCarDialog. After each cart change the activity re-reads StoreProductDTO for storeId to
 * rebuild the cart list, badge and total, and posts "refresh_product_count" so product views can
 * update. Submitting returns RESULT_OK with storeId, while the menu item returns RESULT_OK without
 * it.
 */
package com.garbenor.office.user.ui.home.space.tea

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.garbenor.office.user.R
import com.garbenor.myoffice.dto.product.ShopCarModel
import com.garbenor.myoffice.dto.product.ShopCarProduct
import com.garbenor.myoffice.dto.product.StoreProductDTO
import com.garbenor.myoffice.entity.buy.SkuModel
import com.garbenor.myoffice.entity.buy.StoreProductModel
import com.garbenor.myoffice.holder.ShopCarHolder
import com.garbenor.myoffice.ui.buy.ProductFragment
import com.garbenor.myoffice.ui.dialog.AddShopCarDialog
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.isGone
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.contract.TeaBreakContract
import com.garbenor.office.user.presenter.TeaBreakPresenter
import com.valrinor.framework.abs.adapter.BaseRecyclerAdapter
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.Action1
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.observer.ObserverManager
import kotlinx.android.synthetic.main.activity_tea_break.*
import java.math.BigDecimal

/*
 * 茶歇
 */
class TeaBreakActivity : BaseActivity<TeaBreakPresenter>(), ProductFragment.OnProductCarListener,
    TeaBreakContract.View {


    //参数
    private val storeId by lazy { intent.getStringExtra("storeId") }
    /**
     * Used only for the product-list request.
     */
    private val projectId by lazy { intent.getStringExtra("projectId") }

    //空间类型
    private val storeType: Int by lazy { intent.getIntExtra("storeType", 3) }

    //当前的空间名字
    private var storeName = ""

    /**
     * True while the cart slide animation runs, so shopLayout ignores new calls and two animations
     * never overlap.
     */
    private var isProgress = false

    //商品购物车
    private val carAdapter: BaseRecyclerAdapter<ShopCarModel> by lazy {
        // Rows come from StoreProductDTO through refreshShopCar, never from local edits.
        BaseRecyclerAdapter.Builder<ShopCarModel>(this)
            .registerHolder(ShopCarHolder::class.java, R.layout.item_shop_cart)
            .build()
    }


    override fun initPresenter() = TeaBreakPresenter(this)

    override fun getLayoutResId() = R.layout.activity_tea_break

    override fun initialize() {
        rv_shop_car.setHasFixedSize(true)
        rv_shop_car.layoutManager = LinearLayoutManager(this)
        rv_shop_car.adapter = carAdapter
        //item点击
        carAdapter.setOnItemClickListener { _, v, position ->
            val model = carAdapter.data[position]
            // These handlers don't change counts themselves; they only refresh totals and remove
            // emptied rows.
            when (v?.id) {
                R.id.iv_add -> addCarProduct(model)
                R.id.iv_sub -> subCarProduct(model)
            }
        }
        //购物车布局
        shop_layout.setOnClickListener {
            // Tapping the outer cart layout hides the cart.
            shopLayout(true)
        }
        //清空购物车
        tv_clear.setOnClickListener {
            // The ids are read before refreshShopCar replaces the adapter data. distinct sends one
            // notice per product even when it has several SKUs in the cart.
            val clearedIds = carAdapter.data.map { it.shopCarProduct.productId }.distinct()
            StoreProductDTO.instance.clear(storeId)
            refreshShopCar()
            setSkuTotalAndMoney()
            clearedIds.forEach { ObserverManager.getInstance().notifyObserver("refresh_product_count", it) }
            shopLayout(true)
        }

        //请求空间商品
        presenter.loadProductList(storeId, projectId)
    }


    //关闭货架
    override fun onBackPressed() {
        // Closes without setting a result, so the caller gets Android's default cancelled result.
        finish()
    }

    //点击购物车，切换购物车布局的显示
    fun onClickCart(v: View) {
        // A gone layout means the cart is closed, so this opens it; otherwise it closes it.
        if (shop_layout.isGone()) {
            shopLayout(false)
        } else {
            shopLayout(true)
        }
    }

    //点击提交
    fun onToBuy(view: View) {
        // An empty cart blocks submission.
        if (carAdapter.data.isEmpty()) {
            ToastUtils.show("请添加商品")
            return
        } else {
            // storeId lets the caller look up this store's cart in StoreProductDTO.
            setResult(RESULT_OK, Intent().putExtra("storeId", storeId))
            finish()
        }
    }

    //添加商品到购物车，有规格的商品先加载sku
    override fun addProduct(product: StoreProductModel.ProductType.Product) {
        if (product.type == 1) {
            // Type-1 products are kept under SKU "0", so the quantity already in the cart is read
            // from that entry, or 0 if there is none.
            val count = StoreProductDTO.instance.getProductSku(storeId!!, product.id!!,"0")?.count?:0
            // product.count acts as stock. With 5 in stock and 5 already in the cart, this shows
            // the stock toast instead of adding.
            if (count < product.count!!) {
                StoreProductDTO.instance.addProduct(
                    storeId!!, product.count!!, ShopCarProduct(
                        product.id!!,
                        product.name!!,
                        product.img!!,
                        price = if ((product.member_price?:BigDecimal("0")) > BigDecimal("0")) product.member_price!! else product.price!!
                    )
                )
                refreshShopCar()
                setSkuTotalAndMoney()
            } else {
                ToastUtils.show("库存不足")
            }
        } else {
            // The SKU result comes back through loadSkuList.
            presenter.loadSkuList(product)
        }
    }

    //从购物车减少商品
    override fun subProduct(product: StoreProductModel.ProductType.Product) {
        // Works on the SKU "0" entry, the same one addProduct uses for type-1 products.
        StoreProductDTO.instance.subProduct(storeId!!, product.id!!,"0")
        refreshShopCar()
        setSkuTotalAndMoney()
    }

    //加载空间商品成功
    override fun loadProductListSuccess(
        productList: MutableList<StoreProductModel.ProductType.Product>,
        storeName: String
    ) {
        //添加商品列表
        this.storeName = storeName
        // The fragment receives the product list and store details, and this activity as its cart
        // listener.
        ProductFragment().apply {
            setOnProductCarListener(this@TeaBreakActivity)
            arguments = bundleOf(
                "productList" to productList,
                "storeId" to storeId,
                "storeName" to storeName,
                "storeType" to storeType,
                "form" to "TEA_BREAK"
            )
        }.also {
            addFragment(it, R.id.fl_container)
        }
    }

    /**
     * Re-reads the cart on return so that changes made on other screens show here.
     */
    override fun onResume() {
        super.onResume()
        //设置刷新
        setSkuTotalAndMoney()
        refreshShopCar()
    }

    //加载sku成功
    override fun loadSkuList(skuModel: SkuModel, product: StoreProductModel.ProductType.Product) {
        // A null mname is treated as having no specification data, so no dialog opens.
        if (skuModel.mname == null) {
            ToastUtils.show("未获取到商品规格")
        } else {
            AddShopCarDialog().apply {
                arguments = bundleOf(
                    "storeId" to storeId,
                    "product" to product,
                    "skuModel" to skuModel
                )

                // The dialog changes the cart itself, and this callback then redraws the list and
                // totals.
                mAction1 = Action1<Unit> {
                    refreshShopCar()
                    setSkuTotalAndMoney()
                }
            }.show(fragmentManager)
        }
    }

    //添加购物车
    private fun addCarProduct(shopCarModel: ShopCarModel?) {
        setSkuTotalAndMoney()
        ObserverManager.getInstance().notifyObserver("refresh_product_count",shopCarModel?.shopCarProduct?.productId)
    }

    //减少购物车
    private fun subCarProduct(shopCarModel: ShopCarModel?) {
        // A row whose count has reached 0 is removed from the store's cart and the list is
        // rebuilt; otherwise only the totals are refreshed.
        if (shopCarModel?.count == 0) {
            StoreProductDTO.instance
                .removeShopCar(storeId, shopCarModel.shopCarProduct.productId, shopCarModel.shopCarProduct.skuId)
            refreshShopCar()
        }
        setSkuTotalAndMoney()
        ObserverManager.getInstance().notifyObserver("refresh_product_count",shopCarModel?.shopCarProduct?.productId)
    }



    //刷新购物车sku
    private fun refreshShopCar() {
        // Replaces the whole list rather than updating single rows.
        carAdapter.data = StoreProductDTO.instance.getProductSkuList(storeId)
    }

    //设置标签数量以及购物车总金额
    private fun setSkuTotalAndMoney() {
        val skuTotal = StoreProductDTO.instance.getSkuTotal(storeId)
        // The badge is hidden when the cart holds no SKUs.
        if (skuTotal>0) {
            tv_car_count.text = skuTotal.toString()
            tv_car_count.visible()
        } else {
            tv_car_count.gone()
        }
        val totalMoney = StoreProductDTO.instance.getTotalMoney(storeId)
        // toPlainString avoids scientific notation, so 1E+2 shows as 100.
        tv_money.text = totalMoney.toPlainString()
    }

    /**
     * @param hint 是否隐藏购物车布局
     */
    private fun shopLayout(hint: Boolean) {
        // hint true means hide: the content slides from 0 down to its own full height. hint false
        // slides it from 1 back to 0.
        if (isProgress) return
        // The layout is made visible before showing, so the slide-in can be seen.
        if (!hint) shop_layout.visible()
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, if (hint) 0f else 1f, Animation.RELATIVE_TO_SELF, if (hint) 1f else 0f
        ).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {}

                override fun onAnimationEnd(p0: Animation?) {
                    // The layout is hidden only after the slide ends, so it stays visible while it
                    // moves.
                    if (hint) shop_layout.gone()
                    isProgress = false
                }

                override fun onAnimationStart(p0: Animation?) {
                    isProgress = true
                }

            })
            duration = 250L
            // Keeps the content at its final position after the animation.
            fillAfter = true
            shop_content_layout.startAnimation(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // A single item that is always shown on the action bar.
        menu?.add("不需要茶歇")?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    /**
     * Any item returns RESULT_OK without storeId, unlike onToBuy.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        setResult(RESULT_OK)
        finish()
        return true
    }


}
