/*
 * Declares the unread-count request and its UnreadEntity callback; MainContract, MineContract and
 * MineWalletContract extend both halves.
 */
package com.garbenor.office.user.contract

import com.garbenor.myoffice.entity.UnreadEntity
import com.valrinor.framework.abs.contract.BaseContract

interface AllUnreadDotContract {
    interface View : BaseContract.BaseView {
        fun getUnReadCountSuccess(unreadEntity: UnreadEntity)
    }

    interface Presenter {
        fun getUnReadCount()
    }
}
