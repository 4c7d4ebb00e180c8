package com.garbenor.office.user.presenter

import com.google.gson.JsonObject
import com.garbenor.myoffice.presenter.WebPresenter
import com.garbenor.office.user.contract.RecomSettledContract
import com.garbenor.office.user.task.RecommendTask
import com.valrinor.framework.requset.NetWorkCallBack

/**
 * The poster (agreement type 13) comes through the inherited loadWebPage.
 */
class RecomSettledPresenter(view: RecomSettledContract.View) : WebPresenter<RecomSettledContract.View>(view),
    RecomSettledContract.Presenter {

    override fun recommend(cate: Int, cid: String, name: String, names: String, company: String, tel: String, mobile: String?) {
        taskHelper.execute(RecommendTask(cate, cid, name, names, company, tel, mobile), object : NetWorkCallBack<JsonObject>(view) {
            override fun onPostExecuteSuccess(task: Any?, data: JsonObject?) {
                // The recommendation id comes back as "id"; without one the view gets "".
                val id = data?.get("id")
                view.recommendSuccess(if (id == null || id.isJsonNull) "" else id.asString)
            }
        })
    }
}
