/*
 * Lists the coupons for one tab, using the "type" and "isCompanyWallet" arguments that
 * MineCouponActivity sets. The flag picks the company or the personal data source, and the adapter
 * gets the same type. Lists refresh only from the top, and each finished refresh sends "un_read"
 * to ObserverManager observers.
 */
package com.garbenor.office.user.ui.mine.wallet.counpon

import com.garbenor.myoffice.entity.coupon.Coupon
import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.MineCouponAdapter
import com.garbenor.office.user.dataSource.MineCompanyCouponSource
import com.garbenor.office.user.dataSource.MineCouponSource
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.IDataAdapter
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.ui.BaseRecyclerFragment
import com.valrinor.framework.utils.observer.ObserverManager

class MineCouponFragment : BaseRecyclerFragment<Coupon, List<Coupon>>() {

    private val type: String? by lazy {
        arguments?.getString("type")
    }

    private val isCompanyWallet by lazy {
        // getBoolean gives false when the key is missing, and the elvis covers null arguments.
        arguments?.getBoolean("isCompanyWallet") ?: false
    }

    override fun onInit() {
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
    }

    override fun onEndRefresh(adapter: IDataAdapter<List<Coupon>>, result: List<Coupon>) {
        super.onEndRefresh(adapter, result)
        // Runs after the base refresh handling and notifies "un_read" observers with no payload.
        ObserverManager.getInstance().notifyObserver("un_read", null)
    }

    override fun getRefreshMode(): MVCHelper.Mode = MVCHelper.Mode.TOP

    override fun getAdapter(): AbsRecyclerAdapter<Coupon, List<Coupon>> {
        return MineCouponAdapter(activity, type)
    }

    override fun getDataSource(): IAsyncDataSource<List<Coupon>> {
        return if (isCompanyWallet) {
            // Throws if "type" is missing, or if the current user's company_id is null.
            MineCompanyCouponSource(type!!, AppConfig.instance.user.company_id!!)
        } else {
            MineCouponSource(type!!)
        }
    }
}
