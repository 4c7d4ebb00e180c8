/*
 * Declares a password change by phone, verification code and new password; the View also carries
 * SendCodeContract.View callbacks.
 */
package com.garbenor.office.user.contract

import com.garbenor.myoffice.contract.SendCodeContract

interface ModifyPasswordContract {
    interface View : SendCodeContract.View {
        fun modfiyPasswordSuccess()
    }

    interface Presenter {
        fun modfiyPassword(phone: String, verifyCode: String, password: String)
    }
}
