/*
 * Declares two requests keyed by steward_id, sending a text message and booking at a Long
 * order_time, each with its own success callback.
 */
package com.garbenor.office.user.contract

import com.valrinor.framework.abs.contract.BaseContract

/**
 * 功能作用:咨询或预约管家的契约类
 */
interface ConsultButlerContract {
    interface View : BaseContract.BaseView {
        fun messageToButlerSuccess()
        fun appointmentButlerSuccess()
    }

    interface Presenter {
        fun messageToButler(steward_id: String,content:String)
        fun appointmentButler(steward_id: String,order_time:Long)
    }
}
