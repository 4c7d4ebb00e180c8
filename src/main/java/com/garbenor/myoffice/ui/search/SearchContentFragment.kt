/*
 * Shows search results for a query as a top-refresh list of BuyModel items, and opens the tapped
 * store's products. onInit reads the "query" argument and the activity's "city" extra and builds
 * the one BuyModelSource that getDataSource returns. refresh copies the current argument into that
 * same source before reloading.
 */
package com.garbenor.myoffice.ui.search

import android.os.Bundle
import android.view.View

import com.garbenor.myoffice.R
import com.garbenor.myoffice.adapter.BuyModelAdapter
import com.garbenor.myoffice.dataSource.BuyModelSource
import com.garbenor.myoffice.entity.buy.BuyModel
import com.garbenor.myoffice.ui.buy.StoreProductActivity
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.ui.BaseRecyclerFragment
import com.valrinor.framework.utils.ActivityUtils

import java.io.Serializable

class SearchContentFragment : BaseRecyclerFragment<BuyModel, List<BuyModel>>() {

    override fun getRefreshMode(): MVCHelper.Mode = MVCHelper.Mode.TOP

    private var buyModelSource: BuyModelSource? = null

    override fun isLazyLoadView(): Boolean = false

    /**
     * Read from the hosting activity's intent on first use and then reused; it may be null and is
     * passed on as is.
     */
    private val city: String? by lazy { activity!!.intent.getStringExtra("city") }

    override fun onInit() {
        // 背景色
        rootDataBinding.root.setBackgroundColor(resources.getColor(R.color.white))
        query = arguments!!.getString("query")
        // getDataSource and refresh reach this source through !!, so they rely on onInit having
        // run first.
        buyModelSource = BuyModelSource(query!!, project_id = null, city = city)
    }

    private var query: String? = ""

    override fun refresh() {
        // The argument is read again so the existing source searches with the current "query"
        // value; if the argument is missing, the !! below throws.
        query = arguments!!.getString("query")
        buyModelSource!!.query = query!!
        super.refresh()
    }

    override fun getAdapter(): AbsRecyclerAdapter<BuyModel, List<BuyModel>> = BuyModelAdapter(activity!!)

    override fun getDataSource(): IAsyncDataSource<List<BuyModel>> = buyModelSource!!

    override fun itemClicked(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, view: View, position: Int) {
        with(adapter.data!![position]) {
            // The tapped item's id and type go to StoreProductActivity, and the interceptor is
            // switched on only when the type is 2.
            ActivityUtils.newInstance(this@SearchContentFragment)
                    .putExtra("storeId", id)
                    .putExtra("storeType", type as Serializable?)
                    .isOpenInterceptor(type == 2)
                    .navigation(StoreProductActivity::class.java)
        }

    }


}
