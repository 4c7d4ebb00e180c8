/*
 * Declares two independent requests on one activity order id, loading its details as
 * MineActivities and cancelling it, each with its own View success callback.
 */
package com.garbenor.office.user.contract

import com.garbenor.office.user.entity.mine.MineActivities
import com.valrinor.framework.abs.contract.BaseContract

interface ActivitiesOrderDetailsContract {
    interface View : BaseContract.BaseView {
        fun loadActivityOrderDetailsSuccess(mineActivities: MineActivities)
        fun cancelActivityOrderSuccess()
    }

    interface Presenter {
        fun loadActivityOrderDetails(orderId: String)
        fun cancelActivityOrder(orderId: String)
    }
}
