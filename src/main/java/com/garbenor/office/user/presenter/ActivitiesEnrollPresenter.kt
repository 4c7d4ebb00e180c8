/*
 * Submits an activity enrollment through ActivitiesEnrollTask and passes the returned BuyOrder,
 * together with the chosen PayMethod, back to the view. The presenter extends PayPresenter rather
 * than BasePresenter, so whatever payment handling that base offers is available on the same
 * instance.
 */
package com.garbenor.office.user.presenter

import com.garbenor.myoffice.entity.enums.PayMethod
import com.garbenor.myoffice.entity.pay.BuyOrder
import com.garbenor.myoffice.presenter.PayPresenter
import com.garbenor.office.user.contract.ActivitiesEnrollContract
import com.garbenor.office.user.task.ActivitiesEnrollTask
import com.valrinor.framework.requset.NetWorkCallBack

/**
 * The view is kept as a private property here and is also handed to the PayPresenter constructor.
 */
class ActivitiesEnrollPresenter(private var view:ActivitiesEnrollContract.View) : PayPresenter<ActivitiesEnrollContract.View>(view),ActivitiesEnrollContract.Presenter{


   override fun activitiesEnorll(
      active_id: String,
      nickname: String,
      phone: String,
      number: Int,
      type: PayMethod,
      order_id: String?,
      money: String?
   ) {
      taskHelper.execute(ActivitiesEnrollTask(active_id,nickname,phone,number,type,order_id,money),object : NetWorkCallBack<BuyOrder>(view){
          override fun onPostExecuteSuccess(task: Any?, data: BuyOrder?) {
              data?.let{
                  // The type given to this call is passed back unchanged, so the view learns which
                  // payment method the order was created with; a null BuyOrder produces no
                  // callback.
                  view.activitiesEnorllSuccess(it, type)
              }
          }
      })
   }
}
