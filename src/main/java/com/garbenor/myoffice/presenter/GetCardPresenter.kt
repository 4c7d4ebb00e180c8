/*
 * Starts the card lookup for one type string through the task helper, passing a network callback
 * constructed from the current view, as CreateOrderPresenter and AddServicePresenter also do.
 */
package com.garbenor.myoffice.presenter

import com.garbenor.myoffice.contract.GetCardContract
import com.garbenor.myoffice.entity.CardIndex
import com.garbenor.myoffice.task.CardGetTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack

class GetCardPresenter(view: GetCardContract.View) : BasePresenter<GetCardContract.View>(view), GetCardContract.Presenter {

    override fun getCard(type: String) {
        taskHelper.execute(CardGetTask(type), object : NetWorkCallBack<CardIndex?>(getView()) {
            override fun onPostExecuteSuccess(task: Any?, data: CardIndex?) {

            }
        })
    }
}
