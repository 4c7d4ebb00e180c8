/*
 * Loads a product's details and its SKU list, each through its own task, and passes non-null
 * results to the view.
 */
package com.garbenor.myoffice.presenter

import com.garbenor.myoffice.contract.ProductDetailsContract
import com.garbenor.myoffice.entity.buy.ProductDetails
import com.garbenor.myoffice.entity.buy.SkuModel
import com.garbenor.myoffice.entity.buy.StoreProductModel
import com.garbenor.myoffice.task.ProductDetailsTask
import com.garbenor.myoffice.task.ProductSkuTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.mvchelper.task.IAsyncTask
import com.valrinor.framework.requset.NetWorkCallBack

class ProductDetailsPresenter(view: ProductDetailsContract.View) :
    BasePresenter<ProductDetailsContract.View>(view), ProductDetailsContract.Presenter {
    override fun getProductDetails(productId: String) {
        taskHelper.execute(ProductDetailsTask(productId), object : NetWorkCallBack<ProductDetails>(view) {
            override fun onPostExecuteSuccess(task: Any?, data: ProductDetails?) {
                // A null ProductDetails is skipped silently, so the view gets no success and no
                // error call for it.
                data?.let { view.getProductDetailsSuccess(it) }
            }
        })
    }

    /**
     * product.id must be non-null: the !! throws before any task is queued. The same product
     * object is handed back with the SKUs, so the view gets both together. For example, product 7
     * ends in loadSkuList(skus, product 7).
     */
    override fun loadSkuList(product: StoreProductModel.ProductType.Product) {
        taskHelper.execute(ProductSkuTask(product.id!!), object : NetWorkCallBack<SkuModel>(view) {
            override fun onPostExecuteSuccess(task: Any?, data: SkuModel?) {
                data?.let { view.loadSkuList(it, product) }
            }
        })
    }


}
