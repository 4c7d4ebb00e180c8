/*
 * Declares a card-number request keyed by a type string; the view's same-named getCard receives
 * the number.
 */
package com.garbenor.myoffice.contract

import com.valrinor.framework.abs.contract.BaseContract

interface GetCardContract {

    interface View : BaseContract.BaseView {
        /**
         * 获取卡号成功
         */
        fun getCard(cardNum: String)
    }

    interface Presenter {
        fun getCard(type: String)
    }
}
