/*
 * Lists items that can be bought with score in a two-column grid on a white, horizontally padded
 * list. The base recycler activity loads the rows from a data source bound to the current user's
 * company and refreshes them from the top. Tapping a row asks for confirmation, then the presenter
 * requests the exchange and a company-info refresh is broadcast. A success dialog follows from
 * exchangeCouponSuccess.
 */
package com.garbenor.office.user.ui.mine.wallet

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garbenor.myoffice.utils.UIUtils
import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.ScoreExchangeAdapter
import com.garbenor.office.user.contract.CouponExchangeContract
import com.garbenor.office.user.dataSource.ScoreExchangeSource
import com.garbenor.office.user.entity.mine.ScoreExchange
import com.garbenor.office.user.presenter.CouponExchangePresenter
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.ui.BaseRecyclerActivity
import com.valrinor.framework.utils.observer.ObserverManager

class ScoreExchangeActivity : BaseRecyclerActivity<ScoreExchange, List<ScoreExchange>>(), CouponExchangeContract.View {
    override fun onInit() {
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
        recyclerView.setPadding(resources.getDimension(R.dimen.dp_10).toInt(), 0, resources.getDimension(R.dimen.dp_10).toInt(), 0)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return GridLayoutManager(this, 2)
    }

    /**
     * One lazily built presenter is handed to the base class and also used for the exchange call,
     * so both share the same instance.
     */
    private val mPresenter by lazy { CouponExchangePresenter(this) }

    override fun initPresenter(): BasePresenter<*> = mPresenter

    override fun getAdapter(): AbsRecyclerAdapter<ScoreExchange, List<ScoreExchange>> {
        return ScoreExchangeAdapter(this)
    }

    override fun getRefreshMode(): MVCHelper.Mode = MVCHelper.Mode.TOP

    override fun getDataSource(): IAsyncDataSource<List<ScoreExchange>> {
        // The company id is asserted non-null, so opening this screen without a company on the
        // user throws.
        return ScoreExchangeSource(AppConfig.instance.user.company_id!!)
    }

    override fun itemClicked(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, view: View?, position: Int) {
        val couponInfo = adapter.data[position]
        UIUtils.simpleDialog1(
            this,
            "兑换成功后将扣除相应积分,是否要兑换？",
            DialogInterface.OnClickListener { _, _ ->
                mPresenter.exchangeCoupon(AppConfig.instance.user.company_id!!, couponInfo.id!!)
                // The refresh notice is sent right after the exchange request is made, without
                // waiting for exchangeCouponSuccess.
                ObserverManager.getInstance().notifyObserver("refresh_company_info", null)
            }
        )
    }

    override fun exchangeCouponSuccess() {
        // The button handler adds no action of its own.
        UIUtils.simpleDialog(this, "兑换成功", DialogInterface.OnClickListener { _, _ -> })
    }

}
