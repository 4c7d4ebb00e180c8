/*
 * Declares a parameterless request for unread message counts. They reach the view as one
 * UnreadEntity through a callback sharing the presenter's method name.
 */
package com.garbenor.myoffice.contract

import com.garbenor.myoffice.entity.UnreadEntity
import com.valrinor.framework.abs.contract.BaseContract

interface MsgNumContract {
    interface View : BaseContract.BaseView {
        /**
         * 获取未读消息数量
         */
        fun getMsgNum(data: UnreadEntity)
    }

    interface Presenter {
        fun getMsgNum()
    }
}
