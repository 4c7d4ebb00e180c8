/*
 * Drives the home screen: banner loading comes from BannerPresenter, store lookup is delegated to
 * an inner CafeOrPenPresenter built on the same view, and the unread badge count is fetched
 * through UnReadTask.
 */
package com.garbenor.office.user.presenter

import com.google.gson.JsonObject
import com.garbenor.myoffice.presenter.BannerPresenter
import com.garbenor.myoffice.task.UnReadTask
import com.garbenor.office.user.contract.HomeContract
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.requset.NetWorkCallBack

class HomePresenter(view: HomeContract.View) : BannerPresenter<HomeContract.View>(view),HomeContract.Presenter{

    private var cafeOrPenPresenter: CafeOrPenPresenter<HomeContract.View>? = null

    init{
        cafeOrPenPresenter= CafeOrPenPresenter(view)
    }

    override fun getStoreId(orderType: Int) {
        cafeOrPenPresenter?.getStoreId(orderType)
    }

    override fun getUnRedDot() {
        // A logged-out user gets a count of 0 at once, and no request is made.
        if(!AppConfig.instance.isLogin){view.unRedDotSuccess(0);return}
        taskHelper.execute(UnReadTask(),object : NetWorkCallBack<JsonObject>(){
            override fun onPostExecuteSuccess(task: Any?, data: JsonObject?) {
               // This callback is built without the view, and only a response that carries
               // has_read updates the badge; any other response leaves the view as it was.
               if(data!=null&&data.has("has_read")){
                   view.unRedDotSuccess(data.get("has_read").asInt)
               }
            }
        })
    }
}
