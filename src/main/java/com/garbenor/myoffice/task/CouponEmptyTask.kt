/*
 * Answers whether the user has no coupons of one type. It requests the coupon list and maps the
 * response to a single Boolean, and it also looks at the company list when the user is a company
 * user.
 */
package com.garbenor.myoffice.task

import com.garbenor.myoffice.entity.coupon.CouponModel
import com.garbenor.myoffice.http.RetrofitHelper
import com.garbenor.myoffice.utils.OfficeClient
import com.valrinor.framework.abs.task.RxSimpleDataAsyncTask
import com.valrinor.framework.mvchelper.mvc.ResponseSender
import com.valrinor.framework.utils.Check
import io.reactivex.Flowable

/**
 * Boolean:
 *
 * true 表示优惠券为空
 * false 表示优惠券非空
 */
class CouponEmptyTask(
    //1：商城优惠券；2：商城报名券；3：商城跑腿券；4：空间优惠券（默认）；5：联名卡会员卡(优惠券)；6：公司会员卡(优惠券)；7：注册红包；8：会员；9：活动报名券；
    private val couponType: Int = 4
) : RxSimpleDataAsyncTask<Boolean>() {

    //是否是企业用户
    private val isCompanyPerson by lazy {
        // This is read once, on first use inside flatMap, and kept for the life of this task.
        OfficeClient.instance.getUserInfo().isCompanyPerson
    }

    override fun loadDataAsyncTask(sender: ResponseSender<Boolean>?): Flowable<Boolean> {

        val map = mutableMapOf<String, Any>()

        map["type"] = couponType

        // Example: a company user with an empty personalList but one company coupon gets false,
        // while a non-company user with an empty personalList gets true.
        return RetrofitHelper.api().couponList(map).flatMap {

            //如果当前是企业用户，那么需要看 companyList 和 personalList
            if (isCompanyPerson) Flowable.just(
                Check.isEmpty(it.data.personalList) && Check.isEmpty(
                    it.data.companyList
                )
            )
            else Flowable.just(Check.isEmpty(it.data.personalList))

        }

    }
}
