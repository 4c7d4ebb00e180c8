/*
 * Shows one shared-space booking order: it loads the order by the id in the launching intent,
 * fills the detail and renew sections, and sets up a bottom action button that depends on the
 * order's status. The presenter calls back into loadOrderDetailsSuccess, which stores the order
 * and sets rightClickState. bottomRightClick reads that state to start payment, confirm a
 * cancellation or open the renew picker. Successful cancel, pay or renew results reload the order,
 * and cancel and pay also notify observers with the list position from the intent.
 */
package com.garbenor.office.user.ui.mine.appoint.space

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.garbenor.myoffice.entity.ProductInfo
import com.garbenor.myoffice.holder.ProductInfoHolder
import com.garbenor.myoffice.ui.buy.PayOrderActivity
import com.garbenor.myoffice.utils.TimeMethods
import com.garbenor.myoffice.utils.UIUtils
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.SpaceOrderDetailsContract
import com.garbenor.office.user.entity.mine.ShareSpaceOrderDetails
import com.garbenor.office.user.presenter.SpaceOrderDetailsPresenter
import com.garbenor.office.user.utils.AppConfig
import com.garbenor.office.user.view.SpaceRenewFragment
import com.valrinor.framework.abs.adapter.BaseRecyclerAdapter
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.Check
import com.valrinor.framework.utils.DensityUtil
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.Utils
import com.valrinor.framework.utils.observer.ObserverManager
import kotlinx.android.synthetic.main.activity_space_order_details.*
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale

class SpaceOrderDetailsActivity : BaseActivity<SpaceOrderDetailsPresenter>(),
    SpaceOrderDetailsContract.View {
    
    companion object {
        /**
         * Renewal is refused when the order's time value is below OUT_TIME * 3 * 60, which is
         * 1800.
         */
        const val OUT_TIME = 10
        
        /**
         * Request codes that onActivityResult uses to tell a payment result from a renewal result.
         */
        const val REQUEST_CODE_PAY = 4211
        const val REQUEST_CODE_RENEW = 4212
    }
    
    /**
     * Shared by pay and create time; both are stored in seconds and multiplied by 1000 before
     * formatting.
     */
    private val dataFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
    /**
     * Values for rightClickState; bottomRightClick compares against these to pick the button's
     * action.
     */
    private val RIGHT_PAY = 1
    private val RIGHT_CANCEL = 2
    private val RIGHT_RENEW = 3
    
    /**
     * Read once from the first intent, so a later onNewIntent reloads this same order id. A
     * missing extra makes the !! in refreshData throw.
     */
    private val orderId by lazy { intent.getStringExtra("orderId") }
    private val position by lazy { intent.getIntExtra("position", 0) }
    /**
     * Stays 0 until a status that shows the button is loaded, so a click before the first load
     * does nothing.
     */
    private var rightClickState = 0
    
    /**
     * Goods bought with the booking, each row bound by ProductInfoHolder.
     */
    private val productAdapter by lazy {
        BaseRecyclerAdapter.Builder<ProductInfo>(this).registerHolder(
            ProductInfoHolder::class.java,
            R.layout.item_order_product_layout
        ).build()
    }
    
    /**
     * Null until the first successful load; bottomRightClick does nothing while it is null.
     */
    private var mOrderDetails: ShareSpaceOrderDetails? = null
    
    override fun initPresenter(): SpaceOrderDetailsPresenter {
        return SpaceOrderDetailsPresenter(this)
    }
    
    override fun getLayoutResId(): Int {
        return R.layout.activity_space_order_details
    }
    
    override fun initialize() {
        rv_product.layoutManager = LinearLayoutManager(this)
        rv_product.setHasFixedSize(true)
        // Nested scrolling is off, so the list scrolls with its parent page instead of on its own.
        rv_product.isNestedScrollingEnabled = false
        rv_product.adapter = productAdapter
        
        refreshData()
    }
    
    /**
     * Only refreshes the data; the stored orderId is not replaced by the new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        refreshData()
    }
    
    private fun refreshData() {
        presenter.loadOrderDetails(orderId!!)
    }
    
    /**
     * Rebinds every view on each load, so repeated refreshes overwrite earlier values rather than
     * adding to them.
     */
    override fun loadOrderDetailsSuccess(orderDetails: ShareSpaceOrderDetails) {
        mOrderDetails = orderDetails
        
        // Both the goods label and the goods list are hidden when the order has no goods.
        if (Check.isEmpty(orderDetails.goodsList)) {
            tea_label.gone()
            tea_layout.gone()
        } else {
            tea_label.visible()
            tea_layout.visible()
            productAdapter.data = orderDetails.goodsList
        }
        
        tv_name.text = orderDetails.sname
        tv_address.text = orderDetails.address
        // Missing start or end times fall back to 0 before they are formatted.
        tv_time.text = TimeMethods.getStartEndTime(orderDetails.start_time ?: 0, orderDetails.end_time ?: 0)
        tv_appointment_name.text = orderDetails.user_name
        tv_appointment_phone.text = orderDetails.phone
        
        tv_price.text = String.format("%s/小时", Utils.getMoneyString(orderDetails.price))
        tv_count.text = String.format("x%s", orderDetails.getAppointmentDuration())
        // Booking subtotal is the hourly price times the duration as a BigDecimal; a null price
        // leaves a null amount for getMoneyString.
        tv_total.text = Utils.getMoneyString(orderDetails.price?.multiply(orderDetails.getAppointmentDurationBig()))
        tv_product_total.text = Utils.getMoneyString(orderDetails.goods_order_money)
        
        tv_order_number.text = orderDetails.order
        tv_order_money.text = Utils.getMoneyString(orderDetails.money)
        tv_deduction_money.text = Utils.getMoneyString(orderDetails.coupon_money)
        // A null or 0 pay_time shows "--". Timestamps are seconds and are multiplied by 1000 for
        // SimpleDateFormat.
        if (orderDetails.pay_time != null && orderDetails.pay_time != 0L) {
            tv_pay_money.text = Utils.getMoneyString(orderDetails.pay_money)
            tv_pay_money.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_total_money, 0, 0, 0)
            tv_pay_time.text = dataFormat.format((orderDetails.pay_time ?: 0L) * 1000)
        } else {
            tv_pay_money.text = "--"
            tv_pay_money.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            tv_pay_time.text = "--"
        }
        // Creation time is in seconds like pay_time, so it is scaled to milliseconds; a null value
        // formats as epoch 0.
        tv_order_time.text = dataFormat.format((orderDetails.create_time ?: 0L) * 1000)
        
        tv_appointment_name1.text = orderDetails.user_name
        tv_appointment_phone1.text = orderDetails.phone
        tv_remark.text = orderDetails.remark
        
        // A non-zero last_time marks a renewed order. The renew period runs from the original
        // end_time to last_time and is priced at the same hourly rate.
        if (orderDetails.last_time != null && orderDetails.last_time != 0L) {
            renew_layout.visible()
            
            tv_renew_time.text = String.format(
                "续订使用时间：%s",
                TimeMethods.getStartEndTime(orderDetails.end_time ?: 0, orderDetails.last_time ?: 0)
            )
            tv_renew_count.text = String.format("x%s", orderDetails.getRenewAppointmentDuration())
            
            tv_renew_total.text = Utils.getMoneyString(
                BigDecimal(orderDetails.getRenewAppointmentDuration()).multiply(orderDetails.price)
            )
        } else {
            renew_layout.gone()
        }
        
        // Each status sets the header text and colour, the bottom label and the right button. A
        // status outside 1 to 7 changes none of these views.
        when (orderDetails.status) {
            1 -> {//待支付
                tv_desc_1.gone()
                tv_desc_2.text = "待付款"
                top_layout.setBackgroundColor(resources.getColor(R.color.color_c4af8d))
                bottom_layout.visible()
                tv_bottom_state.text = "待支付"
                // The dimension is converted from px to dp and then applied as the text size; the
                // pending-payment label uses the smaller sp_12 value.
                tv_bottom_state.textSize = DensityUtil.px2dp(this, resources.getDimension(R.dimen.sp_12)).toFloat()
                tv_bottom_state.gravity = Gravity.START
                tv_wait_pay_money.visible()
                // The amount still owed is money minus coupon_money, and coupon_money must be
                // non-null here.
                val waitPayMoney = mOrderDetails?.money?.subtract(mOrderDetails!!.coupon_money!!)
                // A coupon larger than the order shows "0". For example, money 50 and coupon 60
                // give -10, which is displayed as "0".
                if (waitPayMoney!!.toDouble() < 0.0) {
                    tv_wait_pay_money.text = "0"
                } else {
                    tv_wait_pay_money.text = Utils.getMoneyString(waitPayMoney)
                }
                tv_bottom_right.text = "立即支付"
                rightClickState = RIGHT_PAY
            }
            // Statuses 2 and 3 differ only in the header text; both let the user cancel.
            2 -> {//待分配
                tv_desc_1.gone()
                tv_desc_2.text = "待分配"
                top_layout.setBackgroundColor(resources.getColor(R.color.color_c4af8d))
                bottom_layout.visible()
                tv_bottom_state.text = "待使用"
                tv_bottom_state.textSize = DensityUtil.px2dp(this, resources.getDimension(R.dimen.sp_14)).toFloat()
                tv_bottom_state.gravity = Gravity.START
                tv_wait_pay_money.gone()
                tv_bottom_right.text = "取消预约"
                rightClickState = RIGHT_CANCEL
            }
            3 -> {//待使用
                tv_desc_1.gone()
                tv_desc_2.text = "待使用"
                top_layout.setBackgroundColor(resources.getColor(R.color.color_c4af8d))
                bottom_layout.visible()
                tv_bottom_state.text = "待使用"
                tv_bottom_state.textSize = DensityUtil.px2dp(this, resources.getDimension(R.dimen.sp_14)).toFloat()
                tv_bottom_state.gravity = Gravity.START
                tv_wait_pay_money.gone()
                tv_bottom_right.text = "取消预约"
                rightClickState = RIGHT_CANCEL
            }
            4 -> {//使用中
                tv_desc_1.gone()
                tv_desc_2.text = "使用中"
                top_layout.setBackgroundColor(resources.getColor(R.color.color_c4af8d))
                bottom_layout.visible()
                tv_bottom_state.text = "使用中"
                tv_bottom_state.textSize = DensityUtil.px2dp(this, resources.getDimension(R.dimen.sp_14)).toFloat()
                tv_bottom_state.gravity = Gravity.START
                tv_wait_pay_money.gone()
                tv_bottom_right.text = "我要续订"
                rightClickState = RIGHT_RENEW
            }
            // Finished and cancelled orders hide the right button and centre the state label
            // across the bar.
            5 -> {//订单已完成
                tv_desc_1.gone()
                tv_desc_2.text = "已完成"
                top_layout.setBackgroundColor(resources.getColor(R.color.color_d0d0d0))
                bottom_layout.visible()
                tv_bottom_state.text = "订单已完成"
                tv_bottom_state.textSize = DensityUtil.px2dp(this, resources.getDimension(R.dimen.sp_14)).toFloat()
                tv_bottom_state.gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
                tv_wait_pay_money.gone()
                tv_bottom_right.gone()
            }
            6 -> {//使用中（续订）
                tv_desc_1.gone()
                tv_desc_2.text = "使用中（续订）"
                top_layout.setBackgroundColor(resources.getColor(R.color.color_c4af8d))
                bottom_layout.visible()
                tv_bottom_state.text = "使用中"
                tv_bottom_state.textSize = DensityUtil.px2dp(this, resources.getDimension(R.dimen.sp_14)).toFloat()
                tv_bottom_state.gravity = Gravity.START
                tv_wait_pay_money.gone()
                tv_bottom_right.text = "我要续订"
                rightClickState = RIGHT_RENEW
            }
            7 -> {//已取消
                tv_desc_1.gone()
                tv_desc_2.text = "已取消"
                top_layout.setBackgroundColor(resources.getColor(R.color.color_d0d0d0))
                bottom_layout.visible()
                tv_bottom_state.text = "订单已取消"
                tv_bottom_state.textSize = DensityUtil.px2dp(this, resources.getDimension(R.dimen.sp_14)).toFloat()
                tv_bottom_state.gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
                tv_wait_pay_money.gone()
                tv_bottom_right.gone()
            }
        }
    }
    
    /**
     * Reloads to show the cancelled state, then tells "SPACE_ORDER_CANCEL" observers which list
     * position changed.
     */
    override fun cancelOrderSuccess() {
        refreshData()
        ObserverManager.getInstance().notifyObserver("SPACE_ORDER_CANCEL", position)
    }
    
    /**
     * Does nothing until an order has loaded; the action comes from the rightClickState set by the
     * last load.
     */
    fun bottomRightClick(view: View) {
        mOrderDetails?.let {
            if (rightClickState == RIGHT_PAY) {
                val payMoney = mOrderDetails?.money?.subtract(mOrderDetails!!.coupon_money!!)
                // Payment gets the owed amount, payOrderType 2 and a deadline of create_time in ms
                // plus 10 minutes. For example, create_time 1000 s gives 1,000,000 + 600,000 =
                // 1,600,000 ms.
                ActivityUtils.newInstance(this)
                    .putExtra("orderId", orderId)
                    .putExtra("payOrderType", 2)
                    .putExtra("payMoney", payMoney)
                    .putExtra("maxTime", (it.create_time ?: 0L) * 1000 + 10 * 60 * 1000)
                    .putExtra("isCompanyPay", AppConfig.instance.user.isCompanyPerson())
                    .putExtra("selectCouponType", it.coupon_type)
                    .navigation(PayOrderActivity::class.java, REQUEST_CODE_PAY)
            } else if (rightClickState == RIGHT_CANCEL) {
                // Cancellation waits for the dialog's confirm callback before calling the
                // presenter.
                UIUtils.simpleDialog1(this, "确认要取消该订单吗？") { _: DialogInterface, _: Int ->
                    presenter.cancelOrder(orderId!!)
                }
            } else if (rightClickState == RIGHT_RENEW) {
                // Shows a toast and stops when too little free time is left; a null time counts as
                // 0.
                if ((it.time ?: 0L) < OUT_TIME * 3 * 60) {
                    ToastUtils.show("没有空闲时间可预约")
                    return
                }
                
                // The order's time value is passed to the picker as "renewTime" and sets the range
                // it offers.
                val spaceRenewFragment = SpaceRenewFragment()
                spaceRenewFragment.arguments = bundleOf("renewTime" to it.time)
                spaceRenewFragment.show(fragmentManager)
                spaceRenewFragment.setAction { renewTime: Int ->
                    val payMoney = mOrderDetails!!.price?.multiply(
                        renewTime.toDouble().toString().toBigDecimal().divide(BigDecimal.valueOf(60), RoundingMode.HALF_EVEN)
                    )
                    ActivityUtils.newInstance(this)
                        .putExtra("payMoney", payMoney)
                        .putExtra("orderId", orderId)
                        .putExtra("renewTime", renewTime)
                        .navigation(RenewSpaceOrderActivity::class.java, REQUEST_CODE_RENEW)
                }
            }
        }
    }
    
    override
    /**
     * Cancelled or failed screens return without refreshing.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK)
            return
        // After payment the order is reloaded and "SPACE_ORDER_PAY" observers get the list
        // position; a renewal result only reloads.
        if (REQUEST_CODE_PAY == requestCode) {
            refreshData()
            ObserverManager.getInstance().notifyObserver("SPACE_ORDER_PAY", position)
        } else if (REQUEST_CODE_RENEW == requestCode) {
            refreshData()
        }
    }
}
