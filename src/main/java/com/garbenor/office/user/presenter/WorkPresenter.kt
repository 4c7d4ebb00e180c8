/*
 * Supplies the work screen's unread-dot count. A logged-out user gets 0 straight away. Otherwise
 * an UnReadTask runs through the inherited taskHelper, and its has_read value is passed to the
 * view.
 */
package com.garbenor.office.user.presenter

import com.google.gson.JsonObject
import com.garbenor.myoffice.contract.BannerContract
import com.garbenor.myoffice.presenter.BannerPresenter
import com.garbenor.myoffice.task.UnReadTask
import com.garbenor.office.user.contract.WorkContract
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.requset.NetWorkCallBack

class WorkPresenter(view: WorkContract.View) : BannerPresenter<WorkContract.View>(view),WorkContract.Presenter{
    override fun getUnRedDot() {
        // Returning early means the view still gets a count, 0, with no request made.
        if(!AppConfig.instance.isLogin){
            view.unRedDotSuccess(0)
            return
        }
        taskHelper.execute(UnReadTask(), object  : NetWorkCallBack<JsonObject>() {
            override fun onPostExecuteSuccess(task: Any?, data: JsonObject?) {
                // If the body is null or lacks has_read, unRedDotSuccess is not called. Failures
                // have no handler here, since only the success callback is overridden.
                if(data!=null && data.has("has_read")){
                    view.unRedDotSuccess(data.get("has_read")!!.asInt)
                }
            }
        })
    }
}
