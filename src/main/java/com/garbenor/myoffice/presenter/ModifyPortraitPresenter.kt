/*
 * Sends a new portrait value as a user-info change through ModifyInfoTask and tells the view when
 * it succeeds. The class is open and generic over its view, and it also carries the picture upload
 * logic of UpLoadPicturePresenter.
 */
package com.garbenor.myoffice.presenter

import com.google.gson.JsonObject
import com.garbenor.myoffice.contract.ModifyPortraitContract
import com.garbenor.myoffice.task.ModifyInfoTask
import com.valrinor.framework.mvchelper.task.IAsyncTask
import com.valrinor.framework.requset.NetWorkCallBack

open class ModifyPortraitPresenter<VIEW : ModifyPortraitContract.View>(view: VIEW) :
        UpLoadPicturePresenter<VIEW>(view), ModifyPortraitContract.Presenter {

    override fun modifyPortrait(portrait: String) {
        taskHelper.execute(ModifyInfoTask(portrait = portrait), object : NetWorkCallBack<JsonObject>(getView()) {
            override fun onPostExecuteSuccess(task: Any?, data: JsonObject?) {
                // The view gets back the portrait string it asked for. The returned JsonObject is
                // not read, and a null getView() skips the callback.
                getView()?.modifyPortraitSuccess(portrait)
            }
        })
    }
}
