/*
 * Declares activity enrollment with payment: the Presenter takes nickname, phone, count and a
 * PayMethod, and the View, a PayContract.View, gets back a BuyOrder together with that PayMethod.
 */
package com.garbenor.office.user.contract

import com.garbenor.myoffice.contract.PayContract
import com.garbenor.myoffice.entity.enums.PayMethod
import com.garbenor.myoffice.entity.pay.BuyOrder

interface ActivitiesEnrollContract {
    interface View : PayContract.View {
        fun activitiesEnorllSuccess(buyOrder: BuyOrder, type: PayMethod)
    }

    interface Presenter {
        /**
         * order_id and money default to null and may be left out.
         */
        fun activitiesEnorll(
            active_id: String,
            nickname: String,
            phone: String,
            number: Int,
            type: PayMethod,
            order_id: String? = null,
            money: String? = null
        )
    }
}
