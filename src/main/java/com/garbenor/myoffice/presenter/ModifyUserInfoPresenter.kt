/*
 * Sends an optional nickname, portrait and type to the server in one ModifyInfoTask and reports
 * success to the view. The picture upload logic comes from UpLoadPicturePresenter.
 */
package com.garbenor.myoffice.presenter

import com.google.gson.JsonObject
import com.garbenor.myoffice.contract.ModifyUserInfoContract
import com.garbenor.myoffice.task.ModifyInfoTask
import com.valrinor.framework.mvchelper.task.IAsyncTask
import com.valrinor.framework.requset.NetWorkCallBack

class ModifyUserInfoPresenter(view: ModifyUserInfoContract.View) :
        UpLoadPicturePresenter<ModifyUserInfoContract.View>(view), ModifyUserInfoContract.Presenter {
    override fun modifyUserInfo(nickname: String?, portrait: String?, type: Int?) {
        taskHelper.execute(ModifyInfoTask(nickname, portrait, type), object : NetWorkCallBack<JsonObject>(getView()) {
            override fun onPostExecuteSuccess(task: Any?, data: JsonObject?) {
                // Only the requested nickname and portrait go back to the view, nulls included.
                // type and the response body are dropped.
                getView()?.modifyUserInfoSuccess(nickname, portrait)
            }
        })
    }
}
