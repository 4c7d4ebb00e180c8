/*
 * Extends the unread-count contract with separate message and order unread requests, each answered
 * by its own callback with an Int count.
 */
package com.garbenor.office.user.contract

import com.valrinor.framework.abs.contract.BaseContract

interface MineContract {
    interface Presenter : AllUnreadDotContract.Presenter {
        fun getMessageUnread()
        fun getOrderUnread()
    }

    interface View : BaseContract.BaseView, AllUnreadDotContract.View {
        fun getMessageUnreadSuccess(unreadNum: Int)
        fun getOrderUnreadSuccess(unreadNum: Int)
    }
}
