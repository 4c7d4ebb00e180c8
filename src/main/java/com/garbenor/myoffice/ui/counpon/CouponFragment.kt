/*
 * Shows a list of coupons loaded by CouponSource from the fragment arguments, with a bottom
 * confirm button that passes the coupons marked as selected to a registered callback. onInit
 * builds the button and hides its container, and onEndRefresh shows it once a refresh returns
 * coupons. The tap reaches a callback only after setAction has been called.
 */
package com.garbenor.myoffice.ui.counpon

import android.view.Gravity
import android.widget.FrameLayout
import com.garbenor.myoffice.PingTextView
import com.garbenor.myoffice.R
import com.garbenor.myoffice.adapter.CouponAdapter
import com.garbenor.myoffice.dataSource.CouponSource
import com.garbenor.myoffice.entity.coupon.Coupon
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.IDataAdapter
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.ui.BaseRecyclerFragment
import com.valrinor.framework.utils.Action2
import com.valrinor.framework.utils.DensityUtil
import org.jetbrains.anko.textColor

class CouponFragment : BaseRecyclerFragment<Coupon, List<Coupon>>() {
    private val type by lazy { arguments?.getString("type") }
    /**
     * Defaults to 5 when the bundle lacks "couponType"; null only if the fragment has no
     * arguments.
     */
    private val couponType by lazy { arguments?.getInt("couponType", 5) }
    private val selectCoupons by lazy { arguments?.getParcelableArrayList<Coupon>("selectCoupons") }
    private var mAction: Action2<Int, ArrayList<Coupon>>? = null

    override fun onEndRefresh(adapter: IDataAdapter<List<Coupon>>?, result: List<Coupon>?) {
        // The bar is only shown here, never hidden, so a later empty or null result keeps it
        // visible once shown.
        if (!result.isNullOrEmpty()) {
            flBottom.visible()
        }


    }

    override fun onInit() {
        recyclerView.setBackgroundColor(resources.getColor(R.color.white))
        var tv = PingTextView(activity)
        var params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.dp_49).toInt())
        tv.text = "确认使用"
        // textSize expects sp, so the pixel dimension is converted back through DensityUtil.px2dip
        // first.
        tv.textSize = DensityUtil.px2dip(activity, resources.getDimension(R.dimen.sp_14)).toFloat()
        tv.gravity = Gravity.CENTER
        tv.textColor = resources.getColor(R.color.white)
        tv.setBackgroundResource(R.drawable.btn_bg_selector2)
        flBottom.addView(tv, params)
        // Passes the selected coupons on; state is 2 when type is "1", otherwise 1
        tv.setOnClickListener {
            val select = getSelectCoupon()
            mAction?.onEvent(if (type == "1") 2 else 1, select)
        }
        flBottom.gone()
    }


    override fun getRefreshMode(): MVCHelper.Mode = MVCHelper.Mode.TOP

    override fun getAdapter(): AbsRecyclerAdapter<Coupon, List<Coupon>> = CouponAdapter(activity)

    /**
     * Throws if "type" is missing or the fragment has no arguments.
     */
    override fun getDataSource(): IAsyncDataSource<List<Coupon>> = CouponSource(type!!, couponType!!, selectCoupons)

    private fun getSelectCoupon(): ArrayList<Coupon> {
        // Keeps adapter order and returns an empty list when nothing is selected.
        val temp = ArrayList<Coupon>()
        adapter.data.forEach {
            if (it.isSelect) {
                temp.add(it)
            }
        }
        return temp
    }

    fun setAction(action: Action2<Int, ArrayList<Coupon>>) {
        mAction = action
    }
}
