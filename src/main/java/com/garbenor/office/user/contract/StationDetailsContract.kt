/*
 * Books a station: the presenter takes the appointment fields, with email and remark optional, and
 * the view, which extends the web view contract, receives the new order id.
 */
package com.garbenor.office.user.contract

import com.garbenor.myoffice.contract.WebContract

interface StationDetailsContract {
    interface Presenter{
        fun stationAppointment(station_id: String, order_time: String, duration: String, number: String, name: String,
                               id_card: String, phone: String, email: String? = null, remark:String? = null)
    }

    interface View:WebContract.View{
        fun stationAppointmentSuccess(orderId:String)
    }
}
