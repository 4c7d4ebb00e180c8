/*
 * Loads a store's product types and then one product's SKU list through the framework's
 * taskHelper, and hands each successful, non-null result to the view. The two requests are
 * independent, but loadSkuList needs a product taken from an earlier product-type result.
 */
package com.garbenor.myoffice.presenter

import com.garbenor.myoffice.contract.StoreProductContract
import com.garbenor.myoffice.entity.buy.SkuModel
import com.garbenor.myoffice.entity.buy.StoreProductModel
import com.garbenor.myoffice.task.ProductSkuTask
import com.garbenor.myoffice.task.StoreProductTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack

class StoreProductPresenter(view: StoreProductContract.View) :
    BasePresenter<StoreProductContract.View>(view), StoreProductContract.Presenter {

    override fun loadProductType(storeId: String) {

        taskHelper.execute(StoreProductTask(storeId), object : NetWorkCallBack<StoreProductModel>(view) {
            override fun onPostExecuteSuccess(task: Any?, storeProductModel: StoreProductModel?) {
                // A null model is dropped, so the view gets no success call for it.
                if (null != storeProductModel) {
                    view.loadProductTypeSuccess(storeProductModel)
                }
            }
        })
    }

    override fun loadSkuList(product: StoreProductModel.ProductType.Product) {

        // A null id throws here, before any request is sent.
        val productId = product.id!!
        val productSkuTask = ProductSkuTask(productId)
        taskHelper.execute(productSkuTask, object : NetWorkCallBack<SkuModel>(view) {
            override fun onPostExecuteSuccess(task: Any?, skuModel: SkuModel?) {

                if (null != skuModel) {
                    // The product is passed back with its SKUs so the view can tell which product
                    // they belong to.
                    view.loadSkuList(skuModel, product)
                }
            }
        })
    }

}
