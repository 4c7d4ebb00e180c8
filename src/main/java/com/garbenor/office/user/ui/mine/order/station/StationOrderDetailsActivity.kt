/*
 * Shows one station order loaded by id. The presenter fetches the details and calls
 * stationOrderDetailSuccess, which fills the views and chooses a layout by status. For an unpaid
 * order, the activity posts itself on the handler as a Runnable. run then updates a countdown
 * every second until maxTime, and on expiry it shows the expired state, notifies observers and
 * reloads. The pay button opens PayOrderActivity under request code 412, and a successful result
 * reloads the order and notifies observers with the list position.
 */
package com.garbenor.office.user.ui.mine.order.station

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.garbenor.myoffice.ui.buy.PayOrderActivity
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.StationOrderDetailsContract
import com.garbenor.office.user.entity.mine.StationOrderDetails
import com.garbenor.office.user.presenter.StationOrderDetailsPresenter
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.Utils
import com.valrinor.framework.utils.observer.ObserverManager
import kotlinx.android.synthetic.main.activity_station_order_details.*
import java.text.SimpleDateFormat
import java.util.Locale

/*
*
* 类: StationOrderDetailsActivity
* 一句话描述功能：订单详情
*
*/
class StationOrderDetailsActivity : BaseActivity<StationOrderDetailsPresenter>(),
    StationOrderDetailsContract.View, Runnable {
    companion object {
        /**
         * 倒计时间隔  1秒
         */
        const val INTERVAL_TIME = 1000L

        /**
         * 订单最大过期时间
         */
        const val OUT_TIME = 10
    }

    /**
     * Set once the countdown runs out, so a later reload of a still-unpaid order does not start
     * the countdown again.
     */
    private var isOutTime = false
    private val orderId by lazy { intent.getStringExtra("orderId")}
    /**
     * Sent to observers with both the cancel and the pay notification; it is 0 when the extra is
     * absent.
     */
    private val position by lazy { intent.getIntExtra("position", 0) }
    private var mOrderDetails: StationOrderDetails? = null
    /**
     * Provisional deadline of ten minutes from now. It is replaced by create_time plus OUT_TIME
     * minutes once details arrive; for example, create_time 1000 seconds gives 1,000,000 + 600,000
     * ms.
     */
    private var maxTime = System.currentTimeMillis() + 1000 * 60 * OUT_TIME
    private val dataFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    private val dataFormat1 = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    override fun getLayoutResId(): Int = R.layout.activity_station_order_details

    override fun initPresenter(): StationOrderDetailsPresenter {
        return StationOrderDetailsPresenter(this)
    }

    override fun initialize() {
        refreshData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        refreshData()
    }

    /**
     * Countdown tick. While time remains, it shows the remaining minutes and seconds and reposts
     * itself after INTERVAL_TIME. Once time runs out, it switches to the expired look, notifies
     * observers with the position and reloads.
     */
    override fun run() {
        val differenceTime = maxTime - System.currentTimeMillis()
        if (differenceTime > 0) {
            tv_desc_1.text = this.getMinuteText(differenceTime)
            tv_desc_2.text = "待支付"
            handler.postDelayed(this, INTERVAL_TIME)
        } else {
            top_layout.setBackgroundColor(resources.getColor(R.color.color_d0d0d0))
            tv_desc_2.text = ""
            tv_desc_1.visible()
            tv_desc_1.text = "订单已过期"
            bottom_layout.gone()
            ObserverManager.getInstance().notifyObserver("STATION_ORDER_CANCEL", position)
            // Set before refreshData so the reload's status 1 branch does not post the countdown
            // again.
            isOutTime = true
            refreshData()
            handler.removeCallbacks(this)
        }
    }

    private fun refreshData() {
        // Removing pending ticks first keeps at most one countdown chain alive, since a status 1
        // response posts a new one.
        handler.removeCallbacks(this)
        presenter.stationOrderDetail(orderId)
    }

    /**
     * For 125,000 ms, minute is 2 and second is 5, so the text starts with 02:05. Minutes are
     * taken modulo one hour, so only the minute and second parts appear.
     */
    private fun getMinuteText(differenceTime: Long): String {
        val hour = differenceTime / (1000 * 60 * 60)
        //剩余分钟数
        val minute = ((differenceTime % (1000 * 60 * 60)) / (1000 * 60))
        val second = ((differenceTime % (1000 * 60)) / 1000)
        return String.format("%02d:%02d后订单将自动取消", minute, second)
    }

    override fun stationOrderDetailSuccess(orderDetails: StationOrderDetails) {
        mOrderDetails = orderDetails
        // create_time is in seconds and is scaled to milliseconds. A null create_time gives a
        // deadline ten minutes after the epoch, so the first tick finds no time left.
        maxTime = (orderDetails.create_time ?: 0) * 1000 + 1000 * 60 * OUT_TIME
        tv_name.text = String.format("%s | %s", orderDetails.project_name, orderDetails.typeStr)
        tv_price.text = Utils.getMoneyString(orderDetails.rent)
        tv_business_hours.text = String.format(
            "工作日%s-%s\n(法定节假日服务时间请咨询工作人员)",
            orderDetails.start,
            orderDetails.end
        )
        tv_activities_address.text = orderDetails.address
        // Each timestamp is converted from seconds to milliseconds before formatting, and null
        // formats as the epoch.
        tv_start_time.text = dataFormat.format((orderDetails.order_time ?: 0) * 1000)
        tv_time_duration.text = String.format("%d个月", orderDetails.duration)
        tv_station_number.text = orderDetails.number.toString()
        tv_personal_name.text = orderDetails.name
        tv_personal_idCard.text = orderDetails.id_card
        tv_personal_phone.text = orderDetails.phone
        tv_personal_mailbox.text = orderDetails.email
        tv_personal_remark.text =
            if (TextUtils.isEmpty(orderDetails.remark)) "无" else orderDetails.remark
        // By the labels each branch shows, status 1 is awaiting payment, 2 is completed and 3 is
        // cancelled. Any other value leaves the views as they were.
        when (orderDetails.status) {
            1 -> {
                order_layout_label.gone()
                order_layout.gone()
                bottom_layout.visible()
                tv_desc_2.visible()
                tv_desc_1.visible()
                if (!isOutTime) {
                    // A zero delay runs the first tick right away, which fills both description
                    // texts.
                    handler.postDelayed(this, 0)
                }
            }
            2 -> {
                order_layout_label.visible()
                order_layout.visible()
                bottom_layout.gone()
                top_layout.setBackgroundColor(resources.getColor(R.color.color_d0d0d0))
                tv_desc_2.visible()
                tv_desc_1.gone()
                tv_desc_2.text = "已完成"
                tv_order_number.text = orderDetails.order
                tv_pay_time.text = dataFormat1.format((orderDetails.pay_time ?: 0) * 1000)
                tv_pay_money.text = Utils.getMoneyString(orderDetails.money)
                // A pay_type value not listed here leaves tv_pay_type unchanged.
                when (orderDetails.pay_type) {
                    0 -> tv_pay_type.text = ""
                    1 -> tv_pay_type.text = "微信支付"
                    2 -> tv_pay_type.text = "支付宝支付"
                    3 -> tv_pay_type.text = "个人余额支付"
                    4 -> tv_pay_type.text = "公司余额支付"
                    5 -> tv_pay_type.text = "柜台支付"
                }
            }
            3 -> {
                order_layout_label.gone()
                order_layout.gone()
                bottom_layout.gone()
                top_layout.setBackgroundColor(resources.getColor(R.color.color_d0d0d0))
                tv_desc_2.visible()
                tv_desc_2.text = "已取消"
                tv_desc_1.gone()
            }
        }
    }

    /**
     * Does nothing until details have loaded. It passes the current maxTime and payOrderType 4,
     * and it asks for a result under code 412.
     */
    fun onBtnClick(@Suppress("UNUSED_PARAMETER") view: View) {
        mOrderDetails?.let {
            ActivityUtils.newInstance(this)
                .putExtra("orderId", orderId)
                .putExtra("payOrderType", 4)
                .putExtra("payMoney", it.money)
                .putExtra("maxTime", maxTime)
                .putExtra("isCompanyPay", AppConfig.instance.user.isCompanyPerson())
                .navigation(PayOrderActivity::class.java, 412)
        }
    }

    /**
     * Only RESULT_OK for request 412 reloads the order and tells observers that the order at
     * position was paid; every other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            412 -> {
                refreshData()
                ObserverManager.getInstance().notifyObserver("STATION_ORDER_PAY", position)

            }
        }

    }
}
