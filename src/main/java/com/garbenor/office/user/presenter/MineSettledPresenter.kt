/*
 * Submits a settle-in application: the ten form values go unchanged into SettledCommitTask, and
 * success is reported by settledCommitSuccess without reading the body.
 */
package com.garbenor.office.user.presenter

import com.google.gson.JsonObject
import com.garbenor.office.user.contract.MineSettledContract
import com.garbenor.office.user.task.SettledCommitTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack

class MineSettledPresenter(view: MineSettledContract.View) : BasePresenter<MineSettledContract.View>(view),
    MineSettledContract.Presenter {

    override fun settledCommit(
        type: Int,
        city: String,
        project_id: String,
        company: String,
        username: String,
        phone: String,
        compartment: String,
        station: String,
        money: String,
        remark: String
    ) {
        // Arguments follow the task constructor's order; most are adjacent Strings, so a swap
        // still compiles.
        taskHelper.execute(
            SettledCommitTask(type, city, project_id, company, username, phone, compartment, station, money, remark),
            object : NetWorkCallBack<JsonObject>(view) {
                override fun onPostExecuteSuccess(task: Any?, data: JsonObject?) {
                    // Runs for any successful answer, with or without data.
                    view.settledCommitSuccess()
                }
            })
    }
}
