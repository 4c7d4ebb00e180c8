/*
 * Declares sending a verification code to a phone number with an integer type; the view gets
 * either the raw JsonObject reply or an Exception.
 */
package com.garbenor.myoffice.contract

import com.google.gson.JsonObject
import com.valrinor.framework.abs.contract.BaseContract

interface SendCodeContract {
    interface View : BaseContract.BaseView {
        fun vercodeSendSuccess(jsonObject: JsonObject)
        fun vercodeSendFailure(exception: Exception)
    }

    interface Presenter {
        fun senVerCode(mobilePhone: String, type: Int)
    }
}
