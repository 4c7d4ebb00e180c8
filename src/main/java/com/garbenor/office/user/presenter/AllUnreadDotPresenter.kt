package com.garbenor.office.user.presenter

import com.garbenor.myoffice.entity.UnreadEntity
import com.garbenor.office.user.contract.AllUnreadDotContract
import com.garbenor.office.user.task.UnreadDotTask
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack

/**
 * Shared unread counts (app/Index/getNumber), used by the Main, Mine and wallet presenters.
 * Open and generic over the view type, like UserPresenter.
 */
open class AllUnreadDotPresenter<View : AllUnreadDotContract.View>(view: View)
    : BasePresenter<View>(view), AllUnreadDotContract.Presenter {

    override fun getUnReadCount() {
        // Logged-out users get all-zero counts at once, with no request.
        if (!AppConfig.instance.isLogin) {
            view.getUnReadCountSuccess(UnreadEntity())
            return
        }
        // Built without a view: a background refresh shows no loading and no failure toast.
        taskHelper.execute(UnreadDotTask(), object : NetWorkCallBack<UnreadEntity>() {
            override fun onPostExecuteSuccess(task: Any?, data: UnreadEntity?) {
                if (data != null)
                    view?.getUnReadCountSuccess(data)
            }
        })
    }
}
