/*
 * Loads details for one SKU from a goods id, mould id and name, and passes a non-null result to
 * the view.
 */
package com.garbenor.myoffice.presenter

import com.garbenor.myoffice.contract.SkuDetailsContract
import com.garbenor.myoffice.entity.buy.SkuDetails
import com.garbenor.myoffice.task.ProductSkuDetailsTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.mvchelper.task.IAsyncTask
import com.valrinor.framework.requset.NetWorkCallBack

class SkuDetailsPresenter(view: SkuDetailsContract.View) :
    BasePresenter<SkuDetailsContract.View>(view), SkuDetailsContract.Presenter {
    override fun loadSkuDetails(goods_id: String, mould_id: String, name: String) {
        // The three strings go to ProductSkuDetailsTask in the same order they are received.
        taskHelper.execute(ProductSkuDetailsTask(goods_id, mould_id, name), object : NetWorkCallBack<SkuDetails>(view) {
            override fun onPostExecuteSuccess(task: Any?, data: SkuDetails?) {
                data?.let { view.loadSkuDetailsSuccess(it) }
            }
        })
    }
}
