/*
 * Shows the result screen after a payment, filled from intent extras, and offers two exits:
 * viewing the order or returning home. initialize hides the back arrow and writes the texts. For a
 * pending confirmation, or for payOrderType 3, it restores the arrow with a handler that jumps to
 * the main activity's first tab. Each exit handled here sets RESULT_OK before finishing, so the
 * caller sees the same result however the screen is left.
 */
package com.garbenor.myoffice.ui.buy

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.garbenor.myoffice.PingTextView
import com.garbenor.myoffice.R
import com.garbenor.myoffice.entity.NavOrder
import com.garbenor.myoffice.utils.OfficeClient
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.observer.ObserverManager

class PaySuccessActivity : BaseActivity<BasePresenter<*>>() {

    private val title: String? by lazy { intent.getStringExtra("title") }
    private val subTitle: String? by lazy { intent.getStringExtra("subTitle") }
    private val tips: String? by lazy { intent.getStringExtra("tips") }
    private val leftText: String? by lazy { intent.getStringExtra("leftText") }
    /**
     * Defaults to 0 when the extra is absent; only the value 3 changes behaviour here, and the
     * value is passed on unchanged in NavOrder.
     */
    private val payOrderType: Int by lazy { intent.getIntExtra("payOrderType", 0) }
    private val waitSure: String? by lazy { intent.getStringExtra("waitSure")}
    private val orderId: String? by lazy { intent.getStringExtra("orderId") }

    override fun getLayoutResId(): Int {
        return R.layout.activity_pay_success
    }

    override fun initPresenter(): BasePresenter<*>? {
        return null
    }

    override fun initialize() {
        // The back arrow is removed by default, so the user leaves through the buttons or the
        // system back key; the branches below put it back for specific cases.
        actionBar.navigationIcon = null
        setTitle(title)
        findViewById<PingTextView>(R.id.tv_success).text = subTitle
        // Tips and the left button label only replace the layout's text when a non-empty value was
        // passed.
        if (tips.isNullOrEmpty().not()) {
            findViewById<PingTextView>(R.id.tv_success_tips).text = tips
        }
        if (leftText.isNullOrEmpty().not()) {
            (findViewById<PingTextView>(R.id.tv_look_order)).text = leftText
        }
        // Because this runs after the tips step, a non-empty waitSure overwrites any passed tips
        // with a fixed message asking the user to wait for platform confirmation, and swaps in the
        // waiting image.
        if (waitSure.isNullOrEmpty().not()){
            findViewById<ImageView>(R.id.iv_success).setImageResource(R.mipmap.wait_success)
            findViewById<PingTextView>(R.id.tv_success_tips).text = "待平台确认对账，请稍候~"
            actionBar.setNavigationIcon(R.mipmap.toolbar_back)
            actionBar.setNavigationOnClickListener {
                // CLEAR_TOP with SINGLE_TOP brings back the existing main activity and closes what
                // sits above it instead of stacking a new copy; tabPosition 0 selects its first
                // tab.
                ActivityUtils.newInstance(this).putExtra("tabPosition", 0).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(OfficeClient.instance.getConstCallback()?.getMainActivity())
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        // When waitSure is also set, this replaces the listener above with an identical one, so
        // the outcome is the same.
        if (payOrderType==3){
            actionBar.setNavigationIcon(R.mipmap.toolbar_back)
            actionBar.setNavigationOnClickListener {
                ActivityUtils.newInstance(this).putExtra("tabPosition", 0).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(OfficeClient.instance.getConstCallback()?.getMainActivity())
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * 查看订单
     */
    fun onLookOrder(view: View) {
        // Broadcasts the order type and id to observers registered under nav_order; this screen
        // opens nothing itself, and finishing returns to whatever is below it.
        ObserverManager.getInstance().notifyObserver(
            "nav_order",
            NavOrder(payOrderType, orderId)
        )
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * 返回首页
     */
    fun onReturnHome(view: View) {
        // Same navigation as the back-arrow handler in initialize.
        ActivityUtils.newInstance(this).putExtra("tabPosition", 0).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(OfficeClient.instance.getConstCallback()?.getMainActivity())
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        // Set before super so the result is recorded before the activity finishes.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

}
