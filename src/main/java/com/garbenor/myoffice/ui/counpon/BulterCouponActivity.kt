/*
 * Lists coupons from BulterCouponSource with the first argument "1", the coupon type and the
 * already selected coupons, both taken from the intent. onInit adds a confirm button to the bottom
 * bar and hides it at once. onEndRefresh shows the button only when a refresh returns a non-empty
 * list. Tapping the button collects the coupons marked as selected and returns them with
 * selectCouponType 2, then closes the screen.
 */
package com.garbenor.myoffice.ui.counpon

import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.garbenor.myoffice.PingTextView
import com.garbenor.myoffice.R
import com.garbenor.myoffice.adapter.CouponAdapter
import com.garbenor.myoffice.dataSource.BulterCouponSource
import com.garbenor.myoffice.entity.coupon.Coupon
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.IDataAdapter
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.ui.BaseRecyclerActivity
import com.valrinor.framework.utils.DensityUtil
import org.jetbrains.anko.textColor

/**
 * 管家券
 */
class BulterCouponActivity : BaseRecyclerActivity<Coupon, List<Coupon>?>() {
    /**
     * Falls back to 5 when the intent has no couponType extra.
     */
    private val couponType by lazy { intent?.getIntExtra("couponType", 5) }
    private val selectCoupons by lazy { intent?.getParcelableArrayListExtra<Coupon>("selectCoupons") }
    override fun onInit() {
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
        val view = PingTextView(this)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimension(R.dimen.dp_49).toInt()
        )
        view.text = "确认使用"
        // The sp_14 dimension is read in pixels and converted by DensityUtil before it is used as
        // the text size.
        view.textSize =
            DensityUtil.px2dip(this, resources.getDimension(R.dimen.sp_14)).toFloat()
        view.gravity = Gravity.CENTER
        view.textColor = resources.getColor(R.color.white)
        view.setBackgroundResource(R.drawable.btn_bg_selector2)
        flBottom.addView(view, params)
        view.setOnClickListener {
            val couponList = getSelectCoupon()
            // The result keys "couponList" and "selectCouponType" are the same ones CouponActivity
            // returns, so a caller can read either screen the same way.
            setResult(
                RESULT_OK,
                Intent().putExtra("couponList", couponList)
                    .putExtra("selectCouponType", 2)
            )
            finish()
        }
        // The button stays hidden until onEndRefresh sees data, so an empty list offers nothing to
        // confirm.
        flBottom.gone()

    }


    /**
     * A null or empty result leaves the bar hidden, and nothing here hides it again once it is
     * shown.
     */
    protected override fun onEndRefresh(adapter: IDataAdapter<List<Coupon>?>?, result: List<Coupon>?) {
        result?.let {
            if (it.isNotEmpty())
                flBottom.visible()
        }

    }

    /**
     * Keeps the adapter's order and returns an empty list when nothing is selected or there is no
     * data.
     */
    private fun getSelectCoupon(): ArrayList<Coupon> {
        val couponList = ArrayList<Coupon>()
        adapter.data?.forEach {
            if (it.isSelect) couponList.add(it)
        }
        return couponList
    }

    override fun getAdapter(): AbsRecyclerAdapter<Coupon, List<Coupon>?> {
        return CouponAdapter(this)
    }

    override fun getDataSource(): IAsyncDataSource<List<Coupon>?> {
        return BulterCouponSource("1", couponType!!, selectCoupons)
    }

    override fun getRefreshMode(): MVCHelper.Mode {
        return MVCHelper.Mode.TOP
    }
}
