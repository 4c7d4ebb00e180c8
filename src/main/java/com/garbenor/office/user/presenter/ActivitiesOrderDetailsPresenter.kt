/*
 * Handles one activity order: loading its details fetches the whole MineActivitiesSource list and
 * picks the entry whose id matches, while cancelling runs CancelActivitiesOrderTask. Both run on
 * the inherited taskHelper and report to the view. The presenter keeps no state between the two
 * calls, so they can be made in any order.
 */
package com.garbenor.office.user.presenter

import com.google.gson.JsonObject
import com.garbenor.office.user.contract.ActivitiesOrderDetailsContract
import com.garbenor.office.user.dataSource.MineActivitiesSource
import com.garbenor.office.user.entity.mine.MineActivities
import com.garbenor.office.user.task.CancelActivitiesOrderTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack
import com.valrinor.framework.utils.Check

class ActivitiesOrderDetailsPresenter(view:ActivitiesOrderDetailsContract.View) : BasePresenter<ActivitiesOrderDetailsContract.View>(view),ActivitiesOrderDetailsContract.Presenter{

   override fun loadActivityOrderDetails(orderId: String) {
      taskHelper.execute(MineActivitiesSource(),object : NetWorkCallBack<MutableList<MineActivities>>(view){
         override fun onPostExecuteSuccess(task: Any?, data: MutableList<MineActivities>?) {
            data?.let {
               // If several entries match the id, only the first in list order is shown.
               val filter = it.filter { it.id.equals(orderId) }
               if(!Check.isEmpty(filter))view.loadActivityOrderDetailsSuccess(filter[0])
               else{
                  // An empty match becomes a failure on the view with a fixed message, so the
                  // screen still gets an outcome when the list lacks this order; a null list, by
                  // contrast, reaches the view with nothing.
                  view.taskFailure(task,Exception("找不到该订单"))
               }
            }
         }
      })
   }

   override fun cancelActivityOrder(orderId: String) {
      taskHelper.execute(CancelActivitiesOrderTask(orderId),object : NetWorkCallBack<JsonObject>(view){
         override fun onPostExecuteSuccess(task: Any?, data: JsonObject?) {
            // The response body is not read; any success counts as a completed cancel.
            view.cancelActivityOrderSuccess()
         }
      })
   }
}
