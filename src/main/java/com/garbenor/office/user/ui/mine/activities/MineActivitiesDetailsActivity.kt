/*
 * Shows one activity order loaded by the presenter and sets the header, bottom button and
 * countdown according to the order's status. For an unpaid order (status 1), this object, as a
 * Runnable, reposts itself on the handler each second to show the time left. When the time runs
 * out, it marks the order expired and reloads it. Cancelling or paying reloads the order and
 * notifies the list screen through ObserverManager with the row position it received. refreshData
 * always clears any pending countdown before it loads, so at most one tick is queued.
 */
package com.garbenor.office.user.ui.mine.activities

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.garbenor.myoffice.PingTextView
import com.garbenor.myoffice.utils.TimeMethods
import com.garbenor.myoffice.utils.UIUtils
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.ActivitiesOrderDetailsContract
import com.garbenor.office.user.entity.mine.MineActivities
import com.garbenor.office.user.presenter.ActivitiesOrderDetailsPresenter
import com.garbenor.office.user.ui.home.activities.ActivitiesPayActivity
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.ui.utils.WebViewHelper
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.observer.ObserverManager

class MineActivitiesDetailsActivity : BaseActivity<ActivitiesOrderDetailsPresenter>(), Runnable,
    ActivitiesOrderDetailsContract.View {

    companion object {
        /**
         * Countdown tick in milliseconds.
         */
        const val INTERVAL_TIME: Long = 1000
        const val OUT_TIME = 10
    }

    /**
     * Both extras are read once on first use. The position defaults to 0 when the extra is
     * missing.
     */
    private val orderId: String by lazy { intent.getStringExtra("orderId") }
    private val position: Int by lazy { intent.getIntExtra("position", 0) }

    /**
     * Stays true after the countdown expires, so a reload that still reports status 1 does not
     * start it again. Without it, expiry would reload, restart the countdown, expire again at
     * once, and repeat.
     */
    private var isOutTime = false
    private var mActivities:MineActivities ?=null

    override fun initPresenter(): ActivitiesOrderDetailsPresenter = ActivitiesOrderDetailsPresenter(
        this
    )

    /** 过期时间 */
    private var maxTime: Long = System.currentTimeMillis() + 10 * 60 * 1000

    override fun initialize() {
        refreshData()
    }

    /**
     * Reloads the order held in orderId.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        refreshData()
    }

    override fun loadActivityOrderDetailsSuccess(mineActivities: MineActivities) {
        mActivities = mineActivities
        mActivities?.let {
            // create_time is in seconds. For example, 1000 s gives 1,000,000 + 600,000 = 1,600,000
            // ms. A null create_time gives 600,000 ms, long past, so the first tick goes straight
            // to expiry.
            maxTime = (it.create_time ?: 0) * 1000 + 10 * 60 * 1000
            findViewById<PingTextView>(R.id.tv_title).text = mineActivities.name
            findViewById<PingTextView>(R.id.tv_activities_address).text =
                String.format("活动地址：%s", mineActivities.address)

            findViewById<PingTextView>(R.id.tv_activities_time).text =
                String.format(
                    "活动时间：%s",
                    TimeMethods.getStartEndTime2(it.active_start_time ?: 0, it.active_end_time ?: 0)
                )
            findViewById<PingTextView>(R.id.tv_person_count).text =
                String.format("报名人数：%d人", it.count)
            val webViewHelper = WebViewHelper(findViewById(R.id.web_details), this)
            webViewHelper.loadData(it.detail)

            val webViewHelper2 = WebViewHelper(findViewById(R.id.web_protocol), this)
            webViewHelper2.loadData(it.content)

            // The statuses follow the labels shown: 1 awaiting payment, 2 not started, 3
            // cancelled, 4 in progress, 5 ended. Any other value hides both the header and the
            // bottom bar.
            when (it.status) {
                1-> {
                    findViewById<View>(R.id.tv_desc_1).visible()
                    findViewById<View>(R.id.tv_desc_2).visible()
                    findViewById<PingTextView>(R.id.tv_desc_2).text = "待支付"

                    // 活动待支付
                    if (!isOutTime) {
                        // 开始倒计时
                        handler.postDelayed(this, 0)
                    }
                    // 显示底部按钮
                    findViewById<View>(R.id.bottom_layout).visible()
                    findViewById<PingTextView>(R.id.tv_bottom_right).text = "立即付款"
                }
                2->{
                    findViewById<View>(R.id.tv_desc_1).gone()
                    findViewById<View>(R.id.tv_desc_2).visible()
                    findViewById<PingTextView>(R.id.tv_desc_2).text = "未开始"
                    // 显示底部按钮
                    findViewById<View>(R.id.bottom_layout).visible()
                    findViewById<PingTextView>(R.id.tv_bottom_right).text = "取消预约"
                }
                3->{
                    // 活动取消
                    findViewById<View>(R.id.tv_desc_1).gone()
                    findViewById<View>(R.id.tv_desc_2).visible()
                    findViewById<PingTextView>(R.id.tv_desc_2).text = "已取消"
                    findViewById<LinearLayout>(R.id.top_layout).setBackgroundColor(
                        resources.getColor( R.color.color_d0d0d0
                        )
                    )
                    findViewById<View>(R.id.bottom_layout).gone()
                }
                4->{
                    // 活动进行中

                    findViewById<View>(R.id.tv_desc_1).gone()
                    findViewById<View>(R.id.tv_desc_2).visible()
                    findViewById<PingTextView>(R.id.tv_desc_2).text = "进行中"
                    findViewById<LinearLayout>(R.id.top_layout).setBackgroundColor(
                        resources.getColor( R.color.color_c4af8d
                        )
                    )
                    findViewById<View>(R.id.bottom_layout).gone()
                }
                5->{
                    //活动结束
                    findViewById<View>(R.id.tv_desc_1).gone()
                    findViewById<View>(R.id.tv_desc_2).visible()
                    findViewById<PingTextView>(R.id.tv_desc_2).text = "已结束"
                    findViewById<LinearLayout>(R.id.top_layout).setBackgroundColor(
                        resources.getColor( R.color.color_d0d0d0
                        )
                    )
                    findViewById<View>(R.id.bottom_layout).gone()
                }
                else->{
                    findViewById<View>(R.id.top_layout).gone()
                    findViewById<View>(R.id.bottom_layout).gone()
                }
            }

        }


    }

    /**
     * Reloads to show the cancelled state and passes the row position so the list marks that row
     * cancelled.
     */
    override fun cancelActivityOrderSuccess() {
        // 取消成功
        refreshData()
        ObserverManager.getInstance().notifyObserver(MineActivitiesActivity.ORDER_CANCEL, position)
    }

    /**
     * hour is worked out only to take it out of the remainder, and only minutes and seconds are
     * shown. For example, 125,000 ms gives 0 h, 2 min, 5 s, shown as "02:05" before the fixed
     * suffix.
     */
    private fun getMinuteText(differenceTime: Long): String {
        val hour: Long = differenceTime / (60 * 60 * 1000)
        val minute: Long = (differenceTime - hour * (60 * 60 * 1000)) / (60 * 1000)
        val second: Long =
            (differenceTime - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000
        return String.format("%02d:%02d", minute, second) + "后订单将自动取消"
    }

    override fun run() {
        // Milliseconds left until the deadline. At zero or below, the order counts as expired.
        val currMax: Long = maxTime - System.currentTimeMillis()
        if (currMax > 0) {
            findViewById<PingTextView>(R.id.tv_desc_1).text = getMinuteText(currMax)
            findViewById<PingTextView>(R.id.tv_desc_2).text = "待支付"
            // Reposts itself each second while time remains, which drives the countdown.
            handler.postDelayed(this, INTERVAL_TIME)
        } else {
            //订单到期活动取消
            findViewById<LinearLayout>(R.id.top_layout).setBackgroundColor(
                resources.getColor( R.color.color_d0d0d0
                )
            )
            findViewById<PingTextView>(R.id.tv_desc_2).text = ""
            findViewById<View>(R.id.tv_desc_1).visible()
            findViewById<PingTextView>(R.id.tv_desc_1).text = "订单已过期"
            findViewById<View>(R.id.bottom_layout).gone()
            // 已过期
            isOutTime = true
            // Reloads so the server's state for the expired order is shown. isOutTime, set above,
            // keeps a status-1 reply from restarting the countdown.
            refreshData()
            ObserverManager.getInstance().notifyObserver(MineActivitiesActivity.ORDER_CANCEL, position)
            handler.removeCallbacks(this)
        }
    }

    /**
     * Does nothing until an order has loaded. Status 1 opens payment with the order's details,
     * started for a result so onActivityResult can react. Any other status asks for confirmation,
     * then cancels through the presenter, which reports back in cancelActivityOrderSuccess.
     */
    fun onBtnClick(view: View) {
        mActivities?.let { it ->
            if (1 == it.status) {
                ActivityUtils.newInstance(this)
                    .putExtra("payMoney", it.money)
                    .putExtra("activitiesId", it.active_id)
                    .putExtra("nickName", it.name)
                    .putExtra("phone", it.phone)
                    .putExtra("number", it.number)
                    .putExtra("orderId", it.id)
                    .navigation(ActivitiesPayActivity::class.java, MineActivitiesActivity.REQUEST_CODE_PAY)
            } else {
                UIUtils.simpleDialog1(this, "确定要取消该订单吗？", DialogInterface.OnClickListener { di, i ->
                    presenter.cancelActivityOrder(orderId)
                })
            }
        }
    }

    private fun refreshData() {
        // Removing the pending tick first means a status-1 reply posts exactly one new countdown.
        handler.removeCallbacks(this)
        presenter.loadActivityOrderDetails(orderId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed payment result changes nothing.
        if (resultCode != RESULT_OK) {
            return
        }
        // After a successful payment, the order is reloaded and the list is told to refresh
        // through ORDER_PAY.
        if (MineActivitiesActivity.REQUEST_CODE_PAY == requestCode) {
            refreshData()
            ObserverManager.getInstance().notifyObserver(MineActivitiesActivity.ORDER_PAY, position)
        }
    }

    override fun getLayoutResId() = R.layout.activity_mine_activities_details
}
