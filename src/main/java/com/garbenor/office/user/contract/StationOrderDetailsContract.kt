/*
 * Pairs a presenter that requests a station order's details by id with a view that receives the
 * loaded details.
 */
package com.garbenor.office.user.contract

import com.garbenor.office.user.entity.mine.StationOrderDetails
import com.valrinor.framework.abs.contract.BaseContract

interface StationOrderDetailsContract {
    interface View:BaseContract.BaseView{
        fun stationOrderDetailSuccess(orderDetails:StationOrderDetails)
    }

    interface Presenter {
        fun stationOrderDetail(order_id:String)
    }
}
