/*
 * Shows one store order's details and counts down the time left to pay it. `initialize` asks the
 * presenter to load the order named by the intent's `orderId`, and `loadOrderDetailsSuccess` fills
 * the views. For status 1 it posts this Runnable on `handler`, which then reposts itself every
 * `INTERVAL_TIME` until `maxTime` passes. A cancel, a payment, a new intent and expiry all reload
 * through `refreshData`, which removes pending callbacks first so only one countdown chain runs.
 * Each change is sent through `ObserverManager` with the list `position`, so observers elsewhere
 * can update that row.
 */
package com.garbenor.myoffice.ui.storeOrder

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.garbenor.myoffice.R
import com.garbenor.myoffice.contract.StoreOrderDetailsCotract
import com.garbenor.myoffice.entity.ProductInfo
import com.garbenor.myoffice.entity.order.StoreOrderDetails
import com.garbenor.myoffice.holder.ProductInfoHolder
import com.garbenor.myoffice.presenter.StoreOrderDetailsPresenter
import com.garbenor.myoffice.ui.buy.PayOrderActivity
import com.garbenor.myoffice.utils.Const
import com.garbenor.myoffice.utils.OfficeClient
import com.garbenor.myoffice.utils.UIUtils
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.valrinor.framework.abs.adapter.BaseRecyclerAdapter
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.Utils
import com.valrinor.framework.utils.observer.ObserverManager
import kotlinx.android.synthetic.main.activity_store_order_details.*
import java.text.SimpleDateFormat
import java.util.Locale

class StoreOrderDetailsActivity : BaseActivity<StoreOrderDetailsPresenter>(), StoreOrderDetailsCotract.View, Runnable {
    /**
     * The `!!` makes the first read throw if the intent has no "orderId" extra; that first read
     * happens in `initialize`.
     */
    private val orderId: String by lazy {
        intent.getStringExtra("orderId")!!
    }
    /**
     * Defaults to 0 when absent, and is passed unchanged to `cancelOrder` and to every observer
     * notification.
     */
    private val position: Int by lazy {
        intent.getIntExtra("position", 0)
    }
    private val dataFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
    private var mOrderDetails: StoreOrderDetails? = null
    /**
     * The starting deadline is `OUT_TIME` minutes from creation (10 × 60 × 1000 = 600000 ms). Each
     * load replaces it with the server's remaining time, and it is handed on to the pay screen.
     */
    private var maxTime: Long = System.currentTimeMillis() + OUT_TIME * 60 * 1000
    private val productAdapter: BaseRecyclerAdapter<ProductInfo> by lazy {
        BaseRecyclerAdapter.Builder<ProductInfo>(this)
                .registerHolder(ProductInfoHolder::class.java, R.layout.item_order_product_layout)
                .build()
    }

    /**
     * Set once the countdown runs out, so that a reload which still reports status 1 does not
     * start the countdown again.
     */
    private var isOutTime: Boolean = false

    override fun initPresenter() = StoreOrderDetailsPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_store_order_details

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // `orderId` and `position` are lazy, so the values from the first intent are kept; a new
        // intent only triggers a reload.
        refreshData()
    }

    override fun initialize() {
        rv_product.layoutManager = LinearLayoutManager(this)
        rv_product.setHasFixedSize(true)
        rv_product.isNestedScrollingEnabled = false
        rv_product.adapter = productAdapter
        presenter.loadOrderDetails(orderId)
    }

    override fun run() {
        // Worked example: if `maxTime` is 125000 ms ahead, the label reads 02:05 and the method
        // runs again one second later.
        val differenceTime = maxTime - System.currentTimeMillis()
        if (differenceTime > 0) {
            tv_desc_1.text = getMinuteText(differenceTime)
            tv_desc_2.text = "待付款"
            handler.postDelayed(this, INTERVAL_TIME)
        } else {
            top_layout.setBackgroundColor(resources.getColor(R.color.color_d0d0d0))
            tv_desc_2.text = ""
            tv_desc_1.visible()
            tv_desc_1.text = "订单已过期"
            bottom_layout.gone()
            // Expiry sends the same "STORE_ORDER_CANCEL" event as a user cancel. `isOutTime` is
            // set before `refreshData`, so the reload's status-1 branch skips reposting.
            ObserverManager.getInstance().notifyObserver("STORE_ORDER_CANCEL", position)
            isOutTime = true
            refreshData()
            handler.removeCallbacks(this)
        }
    }

    /**
     * Only minutes and seconds are printed, and the minutes are taken modulo one hour. For
     * example, 3725000 ms (1 h 2 min 5 s) formats as 02:05.
     */
    private fun getMinuteText(differenceTime: Long): String {
        val hour = differenceTime / (60 * 60 * 1000)
        val minutes = differenceTime % (60 * 60 * 1000) / (60 * 1000)
        val seconds = differenceTime % (60 * 1000) / 1000
        val string = String.format("%02d:%02d后订单将自动取消", minutes, seconds)
        return string
    }

    override fun cancelOrderSuccess(position: Int) {
        // Reloads this screen before telling observers, using the position the presenter reported
        // back.
        refreshData()
        ObserverManager.getInstance().notifyObserver("STORE_ORDER_CANCEL", position)
    }

    override fun loadOrderDetailsSuccess(orderDetails: StoreOrderDetails) {
        mOrderDetails = orderDetails
        productAdapter.data = orderDetails.goodsList
        tv_store_name.text = orderDetails.store_name
        tv_deduction.text = Utils.getMoneyString(orderDetails.coupon_money)
        tv_total_money.text = Utils.getMoneyString(orderDetails.money)
        tv_order_number.text = orderDetails.order
        // `create_time` is in seconds and is multiplied by 1000 for the formatter; null formats as
        // the epoch.
        tv_order_time.text = dataFormat.format((orderDetails.create_time ?: 0) * 1000)
        // `second` is the remaining payment time in seconds, for example 300 gives a deadline five
        // minutes from now. Null makes the deadline now, so a status-1 order expires on the first
        // tick.
        maxTime = System.currentTimeMillis() + (orderDetails.second ?: 0) * 1000
        // Only type 1 shows the delivery block with name and phone; any other value, including
        // null, shows the pickup address.
        if (orderDetails.type != 1) {
            tv_taking_type.text = "到店自取"
            take_delivery_layout.gone()
            pickup_layout.visible()
            tv_address.text = orderDetails.address
        } else {
            tv_taking_type.text = "管家配送"
            take_delivery_layout.visible()
            pickup_layout.gone()
            tv_user_address.text = orderDetails.address
            tv_user_info.text = orderDetails.nickname + " " + orderDetails.phone
        }
        // A null status throws here. Statuses outside 1 to 6 leave the views as the layout or the
        // previous load set them.
        when (orderDetails.status!!) {
            1 -> {
                // A delay of 0 starts the countdown on the next message-loop pass.
                if (!isOutTime) handler.postDelayed(this, 0)
                bottom_layout.visible()
                tv_cancel.visible()
                tv_pay.visible()
            }
            2 -> {
                tv_desc_1.text = "已接单，\n正在全力准备商品"
                // `type!!` throws on null here, unlike the null-tolerant check above.
                if (orderDetails.type!! != 2 && orderDetails.order_type != 2)
                    tv_desc_2.text = "制作中"
                else tv_desc_2.text = "配货中"
                bottom_layout.visible()
                tv_cancel.visible()
                tv_pay.gone()
            }
            3 -> {
                if (orderDetails.type!! == 2) {
                    tv_desc_1.text = "您的商品已制作完成，\n请尽快前往取货地址自取"
                    tv_desc_2.text = "待自取"
                } else {
                    tv_desc_1.text = "您的商品已配货完成，\n等待管家取货"
                    tv_desc_2.text = "待配送"
                }
                bottom_layout.visible()
                tv_cancel.visible()
                tv_pay.gone()
            }
            4 -> {
                if (orderDetails.type!! == 2) {
                    tv_desc_1.text = "后台的bug"
                    tv_desc_2.text = ""
                } else {
                    tv_desc_1.text = "等待管家将商品送达"
                    tv_desc_2.text = "配送中"
                }
                bottom_layout.gone()
            }
            5 -> {
                tv_desc_1.text = "订单已完成，欢迎下次购买~"
                tv_desc_2.text = "已完成"
                top_layout.setBackgroundColor(resources.getColor(R.color.color_d0d0d0))
                bottom_layout.gone()
            }
            6 -> {
                tv_desc_1.text = "订单已取消"
                tv_desc_2.text = "已取消"
                top_layout.setBackgroundColor(resources.getColor(R.color.color_d0d0d0))
                bottom_layout.gone()
            }
        }
        // A `pay_type` outside 0 to 4, or null, leaves the payment row as it was.
        when (orderDetails.pay_type) {
            0 -> {
                tv_pay_type_label.gone()
                tv_pay_type.gone()
            }
            1 -> {
                tv_pay_type_label.visible()
                tv_pay_type.visible()
                tv_pay_type.text = "微信支付"
            }
            2 -> {
                tv_pay_type_label.visible()
                tv_pay_type.visible()
                tv_pay_type.text = "支付宝支付"
            }
            3 -> {
                tv_pay_type_label.visible()
                tv_pay_type.visible()
                tv_pay_type.text = "个人余额支付"
            }
            4 -> {
                tv_pay_type_label.visible()
                tv_pay_type.visible()
                tv_pay_type.text = "公司余额支付"
            }
        }
    }

    private fun refreshData() {
        // Removing callbacks before reloading stops the next status-1 load from adding a second
        // self-reposting chain.
        handler.removeCallbacks(this)
        presenter.loadOrderDetails(orderId)
    }

    fun onCancel(view: View) {
        // The presenter cancels only after the user confirms; a success comes back through
        // `cancelOrderSuccess`.
        UIUtils.simpleDialog1(this, "确定要取消该订单吗？") { _, _ ->
            presenter.cancelOrder(orderId, position)
        }
    }

    fun onPay(view: View) {
        // Does nothing until details have loaded, since the id, amount and coupon type come from
        // `mOrderDetails`.
        if (mOrderDetails != null)
            // Request code 512 is the one `onActivityResult` matches to detect a finished payment.
            ActivityUtils.newInstance(this)
                    .putExtra("orderId", mOrderDetails!!.id)
                    .putExtra("payOrderType", 1)
                    .putExtra("payMoney", mOrderDetails!!.money)
                    .putExtra("maxTime", maxTime)
                    .putExtra("maxTime", maxTime)
                    .putExtra("isCompanyPay", OfficeClient.instance.getUserInfo().isCompanyPerson)
                    .putExtra("selectCouponType", mOrderDetails!!.coupon_type)
                    .navigation(PayOrderActivity::class.java, 512)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the pay screen reloads the order and broadcasts "STORE_ORDER_PAY"
        // for this position.
        if (resultCode == Activity.RESULT_OK && requestCode == 512) {
            refreshData()
            ObserverManager.getInstance().notifyObserver("STORE_ORDER_PAY", position)
        }
    }

    fun onCall(view: View) {
        if (mOrderDetails != null) {
            // Without the call-phone permission this asks for it with request code 1 instead of
            // dialing the store phone.
            if (checkPermission(*Const.Permission.Value.CALL_PHONE))
                UIUtils.callPhone(this, mOrderDetails!!.store_phone)
            else
                judgePermission(1, *Const.Permission.Value.CALL_PHONE)
        }
    }

    companion object {
        /**
         * Countdown tick in milliseconds; `OUT_TIME` is the default payment window in minutes
         * before the first load.
         */
        const val INTERVAL_TIME = 1000L
        const val OUT_TIME = 10
    }
}
