/*
 * Declares two independent requests, loading company info by company_id as MineCompany and opening
 * a bill by billId, each with its own success callback.
 */
package com.garbenor.office.user.contract

import com.garbenor.office.user.entity.mine.MineCompany
import com.valrinor.framework.abs.contract.BaseContract

/**
 * 功能作用:我的企业契约类
 */
interface MineCompanyContract {
    interface View : BaseContract.BaseView {
        fun mineCompanyInfoSuccess(mineCompany: MineCompany)
        fun openBillSuccess()
    }

    interface Presenter {
        fun mineCompanyInfo(company_id: String)
        fun openBill(billId: String)
    }
}
