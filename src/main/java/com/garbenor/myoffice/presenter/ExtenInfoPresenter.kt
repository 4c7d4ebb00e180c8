/*
 * Loads the user's extended info and passes it to the view; the class is open and generic so
 * screens can reuse it by subclassing.
 */
package com.garbenor.myoffice.presenter

import com.garbenor.myoffice.contract.ExtenInfoContract
import com.garbenor.myoffice.entity.ExtendInfo
import com.garbenor.myoffice.task.ExtenInfoTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack

open class ExtenInfoPresenter<VIEW : ExtenInfoContract.View>(view: VIEW) :
        BasePresenter<VIEW>(view),
        ExtenInfoContract.Presenter {

    override fun loadUserExtenInfo() {
        taskHelper.execute(ExtenInfoTask(), object : NetWorkCallBack<ExtendInfo?>() {
            override fun onPostExecuteSuccess(task: Any?, data: ExtendInfo?) {
                // Null results are skipped, and the safe call also skips a null view.
                if (null != data) {
                    view?.loadUserExtenInfoSuccess(data)
                }
            }

        })
    }
}
