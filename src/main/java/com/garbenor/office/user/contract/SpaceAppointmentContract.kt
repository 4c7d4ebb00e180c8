/*
 * Declares a date-info request by time string and id; its View extends CafeOrPenContract.View, so
 * it must also handle store-lookup callbacks.
 */
package com.garbenor.office.user.contract

import com.garbenor.office.user.entity.home.ShareSpace

/**
 * 功能作用:共享空间预约契约类
 */
interface SpaceAppointmentContract {
    interface Presenter {
        fun dataInfo(time: String, id: String)
    }

    interface View : CafeOrPenContract.View {
        fun dataInfoSuccess(responseBean: ShareSpace)
    }
}
