/*
 * Declares a parameterless request for recharge options, returned to the view as a non-null list
 * of Recharge.
 */
package com.garbenor.myoffice.contract

import com.garbenor.myoffice.entity.Recharge
import com.valrinor.framework.abs.contract.BaseContract

interface RechargContract {

    interface View : BaseContract.BaseView {

        fun loadRechargeListSuccess(rechargeList: List<Recharge>)
    }

    interface Presenter {
        fun loadRechargeList()
    }
}
