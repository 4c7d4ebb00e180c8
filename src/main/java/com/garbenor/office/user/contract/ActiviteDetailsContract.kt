/*
 * Declares loading activity details by activity id, with the View receiving the result as
 * ActivitiesDetails.
 */
package com.garbenor.office.user.contract

import com.garbenor.office.user.entity.ActivitiesDetails
import com.valrinor.framework.abs.contract.BaseContract

interface ActiviteDetailsContract {
    interface View :BaseContract.BaseView{
        fun loadActivitiesDetailsSuccess(activitiesDetails: ActivitiesDetails)
    }
    interface Presenter{
        fun loadActivitiesDetails(activitiesId:String)
    }
}
