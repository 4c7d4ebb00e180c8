/*
 * Declares registration through weixinLogin with every field required and non-null, plus
 * loadWebPage by type; the View combines WebContract and SendCodeContract callbacks and receives
 * the User.
 */
package com.garbenor.office.user.contract

import com.garbenor.myoffice.contract.SendCodeContract
import com.garbenor.myoffice.contract.WebContract
import com.garbenor.office.user.entity.User

interface RegisterContract {
    interface View : WebContract.View, SendCodeContract.View {
        fun registerSucces(user: User)
    }

    interface Presenter {
        fun weixinLogin(openid: String, nickname: String, photo: String, type: Int, phone: String, code: String)
        fun loadWebPage(type: Int)
    }
}
