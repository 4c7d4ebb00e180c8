/*
 * Carries a list position together with an appointment flag that defaults to false.
 */
package com.garbenor.myoffice.entity.event

data class DeliveryEvent(val isAppointment:Boolean=false,
                        val position:Int)
