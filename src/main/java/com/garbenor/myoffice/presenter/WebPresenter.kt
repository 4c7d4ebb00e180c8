/*
 * Fetches the HTML of a protocol page for a given type and hands it to the view; the class is open
 * and generic so other views' presenters can extend it.
 */
package com.garbenor.myoffice.presenter

import com.garbenor.myoffice.contract.WebContract
import com.garbenor.myoffice.task.HtmlProtocolTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack

open class WebPresenter<VIEW : WebContract.View>(view: VIEW) : BasePresenter<VIEW>(view),
    WebContract.Presenter {

    override fun loadWebPage(type: Int) {
        taskHelper.execute(HtmlProtocolTask(type), object : NetWorkCallBack<String>(view) {

            override fun onPostExecuteSuccess(task: Any, htmlProtocol: String) {
                // The type is passed back so the view knows which page arrived.
                view.loadWebPageSuccess(type, htmlProtocol)
            }
        })

    }
}
