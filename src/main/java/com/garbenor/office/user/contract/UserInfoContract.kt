/*
 * Loads a user's profile; the presenter's target id defaults to null, and the view receives the
 * resulting User object.
 */
package com.garbenor.office.user.contract

import com.garbenor.office.user.entity.User
import com.valrinor.framework.abs.contract.BaseContract

interface UserInfoContract {
    interface View:BaseContract.BaseView{
        fun loadUserInfoSuccess(data: User)
    }

    interface Presenter {
        fun loadUserInfo(targetId:String? = null)
    }
}
