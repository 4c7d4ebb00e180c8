/*
 * Declares three login routes (password, verification code and weixin) and two View outcomes: a
 * User on success, or openid, nickname and photo for registration.
 */
package com.garbenor.office.user.contract

import com.garbenor.office.user.entity.User
import com.valrinor.framework.abs.contract.BaseContract

/**
 * 功能作用:登录的契约类
 */
interface LoginContract {
    interface Presenter {
        fun passwordLogin(phone: String, password: String)
        fun verifyCodeLogin(phone: String, code: String)
        /**
         * type has no default but sits between defaulted parameters, so callers skipping nickname
         * or photo must pass type by name.
         */
        fun weixinLogin(
            openid: String,
            nickname: String? = null,
            photo: String? = null,
            type: Int,
            phone: String? = null,
            code: String? = null
        )
    }

    interface View : BaseContract.BaseView {
        fun loginSuccess(user: User)
        fun loginRegister(openid: String, nickname: String, photo: String)
    }
}
