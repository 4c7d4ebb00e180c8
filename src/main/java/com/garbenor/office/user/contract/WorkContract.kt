/*
 * The presenter fetches one integer that the view receives through unRedDotSuccess, next to
 * inherited banner callbacks.
 */
package com.garbenor.office.user.contract

import com.garbenor.myoffice.contract.BannerContract

interface WorkContract {
    interface View : BannerContract.View{
        fun unRedDotSuccess(asInt:Int)
    }
    interface Presenter{
        fun getUnRedDot()
    }
}
