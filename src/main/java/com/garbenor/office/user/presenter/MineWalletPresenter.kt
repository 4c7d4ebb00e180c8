/*
 * Loads the wallet summary through WalletInfoTask and passes a non-null result to
 * loadWalletInfoSuccess.
 */
package com.garbenor.office.user.presenter

import com.garbenor.myoffice.presenter.RechargePresenter
import com.garbenor.office.user.contract.MineWalletContract
import com.garbenor.office.user.entity.mine.WalletInfo
import com.garbenor.office.user.task.WalletInfoTask
import com.valrinor.framework.requset.NetWorkCallBack

/**
 * The recharge list comes from RechargePresenter; the unread counts are delegated to an
 * AllUnreadDotPresenter sharing this same view.
 */
class MineWalletPresenter(view: MineWalletContract.View) : RechargePresenter<MineWalletContract.View>(view),
    MineWalletContract.Presenter {

    /**
     * Built on the same view, so its counts arrive at this screen's getUnReadCountSuccess.
     */
    private val unreadDotPresenter = AllUnreadDotPresenter(view)

    override fun loadWalletInfo() {
        taskHelper.execute(WalletInfoTask(), object : NetWorkCallBack<WalletInfo>(view) {
            override fun onPostExecuteSuccess(task: Any?, data: WalletInfo?) {
                if (data != null)
                    view.loadWalletInfoSuccess(data)
            }
        })
    }

    override fun getUnReadCount() {
        // When logged out the view gets all-zero counts at once, with no request.
        unreadDotPresenter.getUnReadCount()
    }
}
