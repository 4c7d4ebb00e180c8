/*
 * Fetches the recharge option list and passes it to the view. The class is open and generic over
 * its view type so it can be extended.
 */
package com.garbenor.myoffice.presenter

import com.garbenor.myoffice.contract.RechargContract
import com.garbenor.myoffice.entity.Recharge
import com.garbenor.myoffice.task.RechargeListTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.mvchelper.task.IAsyncTask
import com.valrinor.framework.requset.NetWorkCallBack

open class RechargePresenter<View : RechargContract.View>(view: View) : BasePresenter<View>(view), RechargContract.Presenter {
    override fun loadRechargeList() {
        taskHelper.execute(RechargeListTask(), object : NetWorkCallBack<List<Recharge>>(view) {
            override fun onPostExecuteSuccess(task: Any?, data: List<Recharge>?) {
                // Only a null list is skipped. An empty list is still passed to
                // loadRechargeListSuccess.
                data?.let { getView().loadRechargeListSuccess(it) }
            }
        })
    }
}
