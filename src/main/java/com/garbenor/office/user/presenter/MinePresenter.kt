package com.garbenor.office.user.presenter

import com.google.gson.JsonObject
import com.garbenor.myoffice.task.UnReadTask
import com.garbenor.office.user.contract.MineContract
import com.garbenor.office.user.task.OrderUnReadTask
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.requset.NetWorkCallBack

/**
 * The shared counts come from AllUnreadDotPresenter. The message and order counts are background
 * refreshes, so their callbacks are built without a view; logged-out users get zero at once.
 */
class MinePresenter(view: MineContract.View) : AllUnreadDotPresenter<MineContract.View>(view), MineContract.Presenter {

    override fun getMessageUnread() {
        if (!AppConfig.instance.isLogin) { view.getMessageUnreadSuccess(0); return }
        // Same source as the home bell (app/Index/getRedDot, "has_read").
        taskHelper.execute(UnReadTask(), object : NetWorkCallBack<JsonObject>() {
            override fun onPostExecuteSuccess(task: Any?, data: JsonObject?) {
                view?.getMessageUnreadSuccess(intOf(data, "has_read"))
            }
        })
    }

    override fun getOrderUnread() {
        if (!AppConfig.instance.isLogin) { view.getOrderUnreadSuccess(0); return }
        // app/User/getOrderNumber answers the unread order count as "number".
        taskHelper.execute(OrderUnReadTask(), object : NetWorkCallBack<JsonObject>() {
            override fun onPostExecuteSuccess(task: Any?, data: JsonObject?) {
                view?.getOrderUnreadSuccess(intOf(data, "number"))
            }
        })
    }

    /**
     * A missing or null field counts as zero.
     */
    private fun intOf(data: JsonObject?, key: String): Int {
        val value = data?.get(key)
        return if (value == null || value.isJsonNull) 0 else value.asInt
    }
}
