package com.garbenor.office.user.contract

import com.garbenor.myoffice.contract.UpLoadPictureContract

/**
 * 功能作用:意见反馈契约类
 */
interface PubPeaceContract {

    interface View : UpLoadPictureContract.View {

        fun feedbackSuccess()
    }

    interface Presenter {

        /**
         * Same shape as FeedbackContract; omitting type sends 1, while an explicit null overrides
         * it.
         */
        fun feedback(content: String, img: String? = null, type: Int? = 1)

    }
}
