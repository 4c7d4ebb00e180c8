/*
 * Submits user feedback through FeedbackTask on the inherited taskHelper; extending
 * UpLoadPicturePresenter puts picture upload on the same presenter.
 */
package com.garbenor.office.user.presenter

import com.google.gson.JsonObject
import com.garbenor.myoffice.presenter.UpLoadPicturePresenter
import com.garbenor.office.user.contract.FeedbackContract
import com.garbenor.office.user.task.FeedbackTask
import com.valrinor.framework.requset.NetWorkCallBack

class FeedbackPresenter(view: FeedbackContract.View) : UpLoadPicturePresenter<FeedbackContract.View>(view),FeedbackContract.Presenter{

    override fun feedback(content: String, img: String?, type: Int?) {
        taskHelper.execute(FeedbackTask(content,img,type),object : NetWorkCallBack<JsonObject>(view){
            override fun onPostExecuteSuccess(task: Any?, data: JsonObject?) {
                // Any success notifies the view; the response body is not read.
                view.feedbackSuccess()
            }
        })
    }
}
