/*
 * Declares store lookup by order type; both outcomes, a found storeId or none, carry that
 * orderType back.
 */
package com.garbenor.office.user.contract

import com.valrinor.framework.abs.contract.BaseContract

interface CafeOrPenContract {
    interface View : BaseContract.BaseView {
        fun getStoreIdSuccess(storeId: String, orderType: Int)
        fun getStoreNull(orderType: Int)
    }

    interface Presenter {
        fun getStoreId(orderType: Int)
    }
}
