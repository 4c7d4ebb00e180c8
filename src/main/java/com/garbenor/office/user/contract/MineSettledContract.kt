/*
 * Declares one settlement submission whose View gets only a success callback.
 */
package com.garbenor.office.user.contract

import com.valrinor.framework.abs.contract.BaseContract

interface MineSettledContract {
    interface View : BaseContract.BaseView {
        fun settledCommitSuccess()
    }

    interface Presenter {
        /**
         * Only type and city are required; the other eight fields default to empty strings, so
         * callers pass just the ones they have, by name.
         */
        fun settledCommit(
            type: Int,
            city: String,
            project_id: String = "",
            company: String = "",
            username: String = "",
            phone: String = "",
            compartment: String = "",
            station: String = "",
            money: String = "",
            remark: String = ""
        )
    }
}
