/*
 * Requests banners for one type and hands them to the view; the class is open and generic so other
 * presenters inherit this call.
 */
package com.garbenor.myoffice.presenter

import com.garbenor.myoffice.contract.BannerContract
import com.garbenor.myoffice.entity.BannerModel
import com.garbenor.myoffice.task.BannerListTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack

open class BannerPresenter<VIEW : BannerContract.View>(view: VIEW) : BasePresenter<VIEW>(view), BannerContract.Presenter {


    override fun getBannerList(bannerType: Int) {
        taskHelper.execute(BannerListTask(bannerType), object : NetWorkCallBack<List<BannerModel>?>() {


            override fun onPostExecuteSuccess(task: Any?, data: List<BannerModel>?) {
                // The list goes to the view unchecked, so a null list reaches it too.
                view?.bannerListSuccess(data)
            }
        })
    }
}
