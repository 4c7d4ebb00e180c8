/*
 * Asks the server for the unread message count through MsgNumResourse and passes the resulting
 * UnreadEntity to the view.
 */
package com.garbenor.myoffice.presenter

import com.garbenor.myoffice.contract.MsgNumContract
import com.garbenor.myoffice.dataSource.MsgNumResourse
import com.garbenor.myoffice.entity.UnreadEntity
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.mvchelper.task.IAsyncTask
import com.valrinor.framework.requset.NetWorkCallBack

class MsgNumPresenter(view: MsgNumContract.View) : BasePresenter<MsgNumContract.View>(view), MsgNumContract.Presenter {


    override fun getMsgNum() {
        taskHelper.execute(MsgNumResourse(), object : NetWorkCallBack<UnreadEntity>(view) {
            override fun onPostExecuteSuccess(task: Any?, data: UnreadEntity?) {
                // A null UnreadEntity throws at the !! instead of reaching the view.
                view.getMsgNum(data!!)
            }
        })
    }
}
