/*
 * Fetches the default project for any view that meets the contract, keeping the caller's own view
 * type through the generic parameter.
 */
package com.garbenor.myoffice.presenter

import com.garbenor.myoffice.contract.DefaultProjectContract
import com.garbenor.myoffice.entity.Project
import com.garbenor.myoffice.task.DefaultProjectTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack

class DefaultProjectPresenter<VIEW : DefaultProjectContract.View>(view: VIEW) : BasePresenter<VIEW>(view), DefaultProjectContract.Presenter {

    override fun getDefaultProject() {
        taskHelper.execute(DefaultProjectTask(), object : NetWorkCallBack<Project?>() {


            override fun onPostExecuteSuccess(task: Any?, data: Project?) {
                // A null project is ignored, so the view is only called with a loaded one.
                if (null != data) {
                    view.getDefaultProjectSuccess(data)
                }
            }
        })
    }
}
