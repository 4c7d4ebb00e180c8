package com.garbenor.office.user.presenter

import com.garbenor.myoffice.presenter.UpdateVersonPresenter
import com.garbenor.office.user.contract.MainContract

/**
 * User info comes from UserPresenter; the version check and the unread counts are delegated to
 * presenters sharing this same view.
 */
class MainPresenter(view: MainContract.View) : UserPresenter<MainContract.View>(view), MainContract.Presenter {

    private val updateVersonPresenter = UpdateVersonPresenter(view)
    private val unreadDotPresenter = AllUnreadDotPresenter(view)

    override fun getUpdateVerson(isShowDialog: Boolean) {
        updateVersonPresenter.getUpdateVerson(isShowDialog)
    }

    override fun getUnReadCount() {
        unreadDotPresenter.getUnReadCount()
    }
}
