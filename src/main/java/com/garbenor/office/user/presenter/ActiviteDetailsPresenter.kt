/*
 * Fetches one activity's details by id by running ActivitiesDetailsTask on the inherited
 * taskHelper, then hands the parsed ActivitiesDetails to the view.
 */
package com.garbenor.office.user.presenter

import com.garbenor.office.user.contract.ActiviteDetailsContract
import com.garbenor.office.user.entity.ActivitiesDetails
import com.garbenor.office.user.task.ActivitiesDetailsTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack

class ActiviteDetailsPresenter(view:ActiviteDetailsContract.View) : BasePresenter<ActiviteDetailsContract.View>(view), ActiviteDetailsContract.Presenter{



    override fun loadActivitiesDetails(activitiesId: String) {
        taskHelper.execute(ActivitiesDetailsTask(activitiesId),object : NetWorkCallBack<ActivitiesDetails>(view){
            override fun onPostExecuteSuccess(task: Any?, data: ActivitiesDetails?) {
               // A success with a null payload stops here, so the view gets neither a success nor
               // a failure call for this request.
               data?.let{
                  view.loadActivitiesDetailsSuccess(it)
               }

            }
        })
    }
}
