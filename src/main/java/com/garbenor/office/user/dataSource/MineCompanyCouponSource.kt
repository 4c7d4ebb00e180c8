/*
 * Loads a company's coupons and narrows the response to one group: the API returns available and
 * disabled lists together, and the map step copies message and error into a new list result
 * holding only the group chosen by type.
 */
package com.garbenor.office.user.dataSource

import com.garbenor.myoffice.entity.coupon.Coupon
import com.garbenor.office.user.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity

import io.reactivex.Flowable

class MineCompanyCouponSource(private val type: String = AVAILABLE, private val company_id: String) :
    RxDataSource<Coupon, List<Coupon>>() {

    companion object {
        const val AVAILABLE = "1"
        const val DISABLED = "2"
    }

    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<List<Coupon>>> {
        params["company_id"] = company_id

        val flowable = RetrofitHelper.api().mineCompanyCouponList(params).map { t ->
            val entity = ResultEntity<List<Coupon>>()
            entity.message = t.message
            entity.error = t.error
            // Any type other than AVAILABLE, not just DISABLED, yields the disabled list.
            entity.data = if (type == AVAILABLE)
                t.data.available
            else
                t.data.disabled
            entity
        }
        return flowable
    }


}
