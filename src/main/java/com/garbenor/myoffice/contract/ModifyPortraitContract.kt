/*
 * Declares portrait changes; View extends UpLoadPictureContract.View, so implementers must also
 * implement everything that view declares.
 */
package com.garbenor.myoffice.contract

interface ModifyPortraitContract {

    interface View : UpLoadPictureContract.View {
        /**
         * 头像修改成功
         */
        fun modifyPortraitSuccess(portrait: String)
    }

    interface Presenter {
        fun modifyPortrait(portrait: String)
    }
}
