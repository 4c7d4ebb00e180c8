/*
 * Serves the company screen with two requests: company details for a company id, handed to
 * mineCompanyInfoSuccess when not null, and a bill application for a bill id, reported through
 * openBillSuccess.
 */
package com.garbenor.office.user.presenter

import com.google.gson.JsonObject
import com.garbenor.office.user.contract.MineCompanyContract
import com.garbenor.office.user.entity.mine.MineCompany
import com.garbenor.office.user.task.MineCompanyTask
import com.garbenor.office.user.task.OpenBillTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.requset.NetWorkCallBack

class MineCompanyPresenter(view: MineCompanyContract.View) : BasePresenter<MineCompanyContract.View>(view),
    MineCompanyContract.Presenter {

    override fun mineCompanyInfo(company_id: String) {
        taskHelper.execute(MineCompanyTask(company_id), object : NetWorkCallBack<MineCompany>(view) {
            override fun onPostExecuteSuccess(task: Any?, data: MineCompany?) {
                // A successful answer with null data never reaches the view.
                if (data != null)
                    view.mineCompanyInfoSuccess(data)
            }
        })
    }

    override fun openBill(billId: String) {
        // The body is not read; a successful answer alone means the bill was applied for.
        taskHelper.execute(OpenBillTask(billId), object : NetWorkCallBack<JsonObject>(view) {
            override fun onPostExecuteSuccess(task: Any?, data: JsonObject?) {
                // Called whether data is null or not.
                view.openBillSuccess()
            }
        })
    }
}
