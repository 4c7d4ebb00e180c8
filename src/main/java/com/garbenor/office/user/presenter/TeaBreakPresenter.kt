/*
 * Drives a product-selection screen in two steps: it loads a store's product list, then loads the
 * SKUs for a chosen product. Product types in the response are flattened into one list before the
 * view sees them. The chosen product is passed back together with its SKUs, so the view can pair
 * the two.
 */
package com.garbenor.office.user.presenter

import com.garbenor.myoffice.entity.buy.SkuModel
import com.garbenor.myoffice.entity.buy.StoreProductModel
import com.garbenor.myoffice.task.ProductSkuTask
import com.garbenor.myoffice.task.StoreProductTask
import com.garbenor.office.user.contract.TeaBreakContract
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack

class TeaBreakPresenter(view: TeaBreakContract.View) :
    BasePresenter<TeaBreakContract.View>(view),
    TeaBreakContract.Presenter {
    override fun loadProductList(storeId: String, projectId: String?) {
        taskHelper.execute(StoreProductTask(storeId, 2, projectId),
            object : NetWorkCallBack<StoreProductModel?>(getView()) {
                override fun onPostExecuteSuccess(task: Any?, data: StoreProductModel?) {
                    // Each type's goodsList is appended in order, so types holding 3 and 2 goods
                    // give a list of 5; if data or its list is null, the list is empty and the
                    // name is blank.
                    val products = mutableListOf<StoreProductModel.ProductType.Product>()
                    data?.list?.forEach {
                        it.goodsList?.let { products.addAll(it) }
                    }
                    getView().loadProductListSuccess(products, data?.name?:"")
                }
            })
    }

    override fun loadSkuList(product: StoreProductModel.ProductType.Product) {
        // A product without an id throws NullPointerException here, before any task is started.
        taskHelper.execute(ProductSkuTask(product?.id?:throw NullPointerException()),
            object :NetWorkCallBack<SkuModel?>(getView()){
                override fun onPostExecuteSuccess(task: Any?, data: SkuModel?) {
                    if (data!=null){
                        getView().loadSkuList(data,product)
                    }
                }
            })
    }

}
