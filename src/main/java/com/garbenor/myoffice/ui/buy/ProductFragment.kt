/*
 * Lists a fixed set of products handed in through the fragment arguments, with add and subtract
 * buttons for a cart kept elsewhere. The data source never touches the network: it wraps the
 * argument list in a result object, and refresh mode is NONE. Button taps are forwarded to the
 * OnProductCarListener and the row is redrawn. Any other tap opens the product details only when
 * form is STORE_PRODUCT. While the fragment lives, refresh_product_count events redraw the rows
 * whose product id matches the event value.
 */
package com.garbenor.myoffice.ui.buy

import android.view.View
import com.garbenor.myoffice.R
import com.garbenor.myoffice.adapter.StoreProductAdapter
import com.garbenor.myoffice.entity.buy.StoreProductModel.ProductType.Product
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.ui.BaseRecyclerFragment
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.observer.Observer
import com.valrinor.framework.utils.observer.ObserverManager
import io.reactivex.Flowable
import java.io.Serializable

class ProductFragment :
    BaseRecyclerFragment<Product, List<Product>>() {
    private var mProductCarListener: OnProductCarListener? = null
    /**
     * Read once on first access; stays null when the arguments or the list are missing, and that
     * null is what the data source hands on as data.
     */
    internal val productList: ArrayList<Product>? by lazy { arguments?.getParcelableArrayList<Product>("productList") }
    private val storeId: String by lazy { arguments?.getString("storeId") ?: "" }
    private val storeName: String by lazy { arguments?.getString("storeName") ?: "" }
    /**
     * The default 1 applies when the key is absent, but the value is null when the fragment has no
     * arguments at all.
     */
    private val storeType: Int? by lazy { arguments?.getInt("storeType", 1) }
    private val is_send: String? by lazy { arguments?.getString("is_send") }
    private val form: String? by lazy { arguments?.getString("form") }

    override fun getRefreshMode(): MVCHelper.Mode {
        return MVCHelper.Mode.NONE
    }

    override fun getAdapter(): AbsRecyclerAdapter<Product, List<Product>> {
        return StoreProductAdapter(storeId, activity)
    }

    override fun getDataSource(): IAsyncDataSource<List<Product>> {
        return object :
            RxDataSource<Product, List<Product>>() {
            override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<Product>>> {
                // fromCallable defers building the result until subscription; error 0 is paired
                // with the argument list, so every load returns that same list.
                return Flowable.fromCallable {
                    val entity = ResultEntity<List<Product>>()
                    entity.error = 0
                    entity.data = productList
                    entity
                }
            }
        }
    }

    override fun onInit() {
        isVisibleToUser = true
        // Registered here and removed in onDestroy with the same observer object, so the
        // unregister call matches this registration.
        ObserverManager.getInstance().registerObserver("refresh_product_count", itemObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverManager.getInstance().unregisterObserver("refresh_product_count", itemObserver)
    }

    override fun itemClicked(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.iv_sub -> {
                subProduct(position)
            }
            R.id.iv_add -> {
                addProduct(position)
            }
            else -> {
                // Only the STORE_PRODUCT context opens details; elsewhere a plain row tap does
                // nothing.
                if (form == "STORE_PRODUCT") {
                    val product = adapter.data[position]
                    ActivityUtils.newInstance(this).putExtra("productId", product.id)
                        .putExtra("storeId", storeId)
                        .putExtra("storeName", storeName)
                        .putExtra("storeType", storeType as Serializable?)
                        .putExtra("is_send", is_send)
                        .navigation(ProductDetailsActivity::class.java)
                }
            }
        }
    }

    fun setOnProductCarListener(productCarListener: OnProductCarListener) {
        this.mProductCarListener = productCarListener
    }

    private fun addProduct(position: Int) {
        val product = adapter.data[position]
        // With no listener set, the tap still redraws the row but records nothing;
        // notifyItemChanged re-binds the row so it reflects whatever the listener changed.
        mProductCarListener?.addProduct(product)
        adapter.notifyItemChanged(position)
    }

    private fun subProduct(position: Int) {
        val product = adapter.data[position]
        mProductCarListener?.subProduct(product)
        adapter.notifyItemChanged(position)
    }

    /**
     * 刷新对应商品的条目
     */
    private val itemObserver = object : Observer<String> {
        override fun onEvent(key: String?, value: String?) {
            // Compares every row against the product id carried in the event value and redraws
            // each match; an id absent from the list changes nothing.
            adapter.data.forEachIndexed { index, product ->
                if (product.id == value) {
                    adapter.notifyItemChanged(index)
                }
            }
        }

    }

    /**
     * Supplied by the host through setOnProductCarListener; the fragment only passes the tapped
     * product and leaves counting to the implementation.
     */
    interface OnProductCarListener {
        fun addProduct(product: Product)
        fun subProduct(product: Product)
    }
}
