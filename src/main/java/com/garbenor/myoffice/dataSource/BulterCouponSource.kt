/*
 * Loads the user's own coupons through the RxDataSource base and turns the reply into a flat list.
 * It calls mineCouponList with the constructor's couponType. It then keeps the available or the
 * disabled part of the MineCouponModel according to type, and flags coupons whose ids match one in
 * selectCoupons.
 */
package com.garbenor.myoffice.dataSource

import com.garbenor.myoffice.entity.coupon.Coupon
import com.garbenor.myoffice.entity.coupon.MineCouponModel
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable

/**
 * type picks the part of the reply: AVAILABLE keeps available, and any other string, DISABLED
 * included, keeps disabled.
 */
class BulterCouponSource(val type: String = "1", private val couponType: Int = 0,val selectCoupons:ArrayList<Coupon>?) : RxDataSource<Coupon, List<Coupon>>() {
    companion object {
        const val AVAILABLE = "1"
        const val DISABLED = "2"
    }

    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<Coupon>>> {
        // The API's type key carries couponType, not the type field.
        params["type"] = couponType
        val flowable = RetrofitHelper.api().mineCouponList(params)
                .map {
                    // A fresh ResultEntity receives only message, error and the chosen list.
                    val entity = ResultEntity<List<Coupon>>()
                    entity.message = it.message
                    entity.error = it.error
                    if (type == AVAILABLE) {
                        entity.data = (it.data as MineCouponModel).available
                    } else {
                        entity.data = (it.data as MineCouponModel).disabled
                    }
                    // mark coupons that were already selected
                    entity.data.map { coupon ->
                        selectCoupons?.map { if (coupon.id == it.id) { coupon.isSelect =true } }
                    }

                    entity
                }
        return flowable
    }
}
