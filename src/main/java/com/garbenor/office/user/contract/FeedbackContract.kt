/*
 * Declares feedback submission, whose View also carries UpLoadPictureContract.View callbacks; img
 * defaults to null and type to 1.
 */
package com.garbenor.office.user.contract

import com.garbenor.myoffice.contract.UpLoadPictureContract

/**
 * 功能作用:意见反馈契约类
 */
interface FeedbackContract {

    interface View : UpLoadPictureContract.View {

        fun feedbackSuccess()
    }

    interface Presenter {

        fun feedback(content: String, img: String? = null, type: Int? = 1)

    }
}
