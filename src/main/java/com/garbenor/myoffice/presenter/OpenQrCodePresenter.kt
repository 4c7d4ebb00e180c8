/*
 * Serves two contracts with one view: loadQrCodeStr turns a card number into a QR code string, and
 * getCard fetches a CardIndex for a type and passes its card to the view. Together they can go
 * from type to card number to QR string, but this class does not chain them itself.
 */
package com.garbenor.myoffice.presenter

import com.garbenor.myoffice.contract.GetCardContract
import com.garbenor.myoffice.contract.OpenQrContract
import com.garbenor.myoffice.entity.CardIndex
import com.garbenor.myoffice.task.CardGetTask
import com.garbenor.myoffice.task.OpenQrTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.mvchelper.task.IAsyncTask
import com.valrinor.framework.requset.NetWorkCallBack

class OpenQrCodePresenter(view: OpenQrContract.View) :
        BasePresenter<OpenQrContract.View>(view), OpenQrContract.Presenter, GetCardContract.Presenter {
    override fun loadQrCodeStr(cardNum: String) {
        taskHelper.execute(OpenQrTask(cardNum), object : NetWorkCallBack<String>(view) {
            override fun onPostExecuteSuccess(task: Any?, data: String?) {
                // The string is passed on as-is and may be null. Unlike the other callbacks here,
                // there is no null check.
                view.loadQrCodeStrSuccess(data)
            }
        })
    }

    override fun getCard(type: String) {
        // This callback is the only one built without passing the view to NetWorkCallBack.
        taskHelper.execute(CardGetTask(type), object : NetWorkCallBack<CardIndex>() {
            override fun onPostExecuteSuccess(task: Any?, data: CardIndex?) {

                // Requires both a non-null CardIndex and access to its card field. A null payload
                // is ignored here.
                val cardIndex = data ?: return
                view.loadCardNum(cardIndex.card)
            }
        })
    }
}
