/*
 * Declares loading SkuDetails from three required strings, goods_id, mould_id and name, with one
 * success callback on the view.
 */
package com.garbenor.myoffice.contract

import com.garbenor.myoffice.entity.buy.SkuDetails
import com.valrinor.framework.abs.contract.BaseContract

interface SkuDetailsContract {
    interface View : BaseContract.BaseView {
        fun loadSkuDetailsSuccess(skuDetails: SkuDetails)
    }

    interface Presenter {
        fun loadSkuDetails(goods_id: String, mould_id: String, name: String)
    }
}
