/*
 * Declares code verification. Its View extends the send-code view, so one screen handles both
 * sending and verifying results.
 */
package com.garbenor.myoffice.contract

interface VerfiyVerfiyCodeContract {
    interface View : SendCodeContract.View {
        fun verifySuccess()
        fun verifyFailure(e: Exception)
    }

    interface Presenter {
        fun verifyVerifyCode(phone: String, smsCode: String, type: Int)
    }
}
