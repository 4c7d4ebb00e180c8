/*
 * Loads the user's own coupons, sending couponType as the type parameter, then reshapes the
 * response so the result's data is either the available or the disabled list, chosen by the
 * separate type field.
 */
package com.garbenor.office.user.dataSource

import com.garbenor.myoffice.entity.coupon.Coupon
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity

import io.reactivex.Flowable

class MineCouponSource(val type: String = AVAILABLE, private val couponType: Int = 0) :
    RxDataSource<Coupon, List<Coupon>>() {

    companion object {
        const val AVAILABLE = "1"
        const val DISABLED = "2"
    }

    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<Coupon>>> {
        params["type"] = couponType

        val flowable = RetrofitHelper.api().mineCouponList(params).map { t ->
            val entity = ResultEntity<List<Coupon>>()
            entity.message = t.message
            entity.error = t.error
            // Only this string type picks the list, while couponType, default 0, is what the
            // request sends; any value but AVAILABLE gives the disabled list.
            entity.data = if (type == AVAILABLE)
                t.data.available
            else
                t.data.disabled
            entity
        }
        return flowable
    }

}
