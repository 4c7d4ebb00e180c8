/*
 * Combines the banner and CafeOrPen contracts and adds an unread-dot request whose View callback
 * takes an Int.
 */
package com.garbenor.office.user.contract

import com.garbenor.myoffice.contract.BannerContract

interface HomeContract {
    interface View : BannerContract.View, CafeOrPenContract.View {
        fun unRedDotSuccess(data: Int)
    }

    interface Presenter : CafeOrPenContract.Presenter {
        fun getUnRedDot()
    }
}
