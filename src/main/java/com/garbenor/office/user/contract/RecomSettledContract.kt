/*
 * Declares a recommendation submission whose success callback returns a recommendId; mobile is the
 * only optional field, and the View carries WebContract.View callbacks.
 */
package com.garbenor.office.user.contract

import com.garbenor.myoffice.contract.WebContract

interface RecomSettledContract {
    interface View : WebContract.View {
        fun recommendSuccess(recommendId: String)

    }

    interface Presenter {
        fun recommend(
            cate: Int,
            cid: String,
            name: String,
            names: String,
            company: String,
            tel: String,
            mobile: String? = null
        )
    }
}
