/*
 * Declares how banners are requested by a numeric banner type and handed to the view as a list
 * that may be null.
 */
package com.garbenor.myoffice.contract

import com.garbenor.myoffice.entity.BannerModel
import com.valrinor.framework.abs.contract.BaseContract

interface BannerContract {

    interface View : BaseContract.BaseView {
        /**
         * banner数据请求成功
         */
        fun bannerListSuccess(bannerList: List<BannerModel>?)
    }

    interface Presenter {
        fun getBannerList(bannerType: Int)
    }
}
