/*
 * Declares a parameterless request for the user's ExtendInfo and the view callback that receives
 * it once loading succeeds.
 */
package com.garbenor.myoffice.contract

import com.garbenor.myoffice.entity.ExtendInfo
import com.valrinor.framework.abs.contract.BaseContract

interface ExtenInfoContract {

    interface View : BaseContract.BaseView {
        /**
         * 加载推广信息成功
         */
        fun loadUserExtenInfoSuccess(extendInfo: ExtendInfo)
    }

    interface Presenter {
        fun loadUserExtenInfo()
    }
}
