/*
 * Adds a version-update request to the unread-count Presenter; the View declares nothing itself
 * and only unites three View contracts.
 */
package com.garbenor.office.user.contract

import com.garbenor.myoffice.contract.UpdateVersonContract

interface MainContract {
    interface Presenter :AllUnreadDotContract.Presenter{
        fun getUpdateVerson(isShowDialog: Boolean)
    }

    interface View :UserInfoContract.View,UpdateVersonContract.View,AllUnreadDotContract.View
}
