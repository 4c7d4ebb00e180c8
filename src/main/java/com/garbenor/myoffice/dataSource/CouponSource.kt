/*
 * Loads coupons through the RxDataSource base and turns the reply into a flat list. It calls
 * couponList with the constructor's couponType. It then keeps the personal or the company list of
 * the CouponModel according to type, and flags coupons whose ids match one in selectCoupons.
 */
package com.garbenor.myoffice.dataSource

import com.garbenor.myoffice.entity.coupon.Coupon
import com.garbenor.myoffice.entity.coupon.CouponModel
import com.garbenor.myoffice.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable

/**
 * type picks the list: PERSONAL keeps personalList, and any other string, COMPANY included, keeps
 * companyList; couponType defaults to 4.
 */
class CouponSource(val type: String = "1", private val couponType: Int = 4,val selectCoupons:ArrayList<Coupon>?) : RxDataSource<Coupon, List<Coupon>>() {
    companion object {
        const val PERSONAL = "1"
        const val COMPANY = "2"
    }

    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<Coupon>>> {
        // The API's type key carries couponType, not the type field.
        params["type"] = couponType
        val flowable = RetrofitHelper.api().couponList(params)
                .map {
                    // A fresh ResultEntity receives only message, error and the chosen list.
                    val entity = ResultEntity<List<Coupon>>()
                    entity.message = it.message
                    entity.error = it.error
                    if (type == PERSONAL) {
                        entity.data = (it.data as CouponModel).personalList
                    } else {
                        entity.data = (it.data as CouponModel).companyList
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
