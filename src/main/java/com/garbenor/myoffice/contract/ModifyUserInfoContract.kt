/*
 * Declares nickname and portrait updates; every argument has a default, type being 2, and View
 * builds on UpLoadPictureContract.View.
 */
package com.garbenor.myoffice.contract

interface ModifyUserInfoContract {

    interface View : UpLoadPictureContract.View {
        /**
         * 用户基本信息修改成功
         */
        fun modifyUserInfoSuccess(nickname: String?, portrait: String?)
    }

    interface Presenter {
        fun modifyUserInfo(nickname: String? = null, portrait: String? = null, type: Int? = 2)
    }
}
