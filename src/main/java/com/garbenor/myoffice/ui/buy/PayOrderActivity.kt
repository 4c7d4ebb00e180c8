/*
 * Shows the payment screen for an order whose id, amount, type and expiry come from the launching
 * Intent, and lets the user pick one payment method, which is handed to PayPresenter. initialize
 * makes the method check boxes mutually exclusive and shows layouts by order type. For types 1 to
 * 4 it also asks the presenter for balances and starts a once-a-second expiry countdown through
 * run. loadUserExtenInfoSuccess disables balances that cannot cover the amount and picks a default
 * method. onPayClick sends the checked method to the presenter, and paySuccess opens
 * PaySuccessActivity for types 1 to 4 before finishing with RESULT_OK.
 */
package com.garbenor.myoffice.ui.buy

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.garbenor.myoffice.R
import com.garbenor.myoffice.contract.PayContract
import com.garbenor.myoffice.entity.ExtendInfo
import com.garbenor.myoffice.entity.enums.PayMethod
import com.garbenor.myoffice.presenter.PayPresenter
import com.garbenor.myoffice.ui.dialog.TipsDialog
import com.garbenor.myoffice.utils.OfficeClient
import com.garbenor.myoffice.utils.UIUtils
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.isGone
import com.garbenor.myoffice.utils.visible
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.Utils
import kotlinx.android.synthetic.main.activity_pay_order.*
import java.math.BigDecimal

/**
 * Implements Runnable so the activity itself is the task posted to handler for the expiry
 * countdown; the presenter reports back through the PayContract.View methods.
 */
class PayOrderActivity : BaseActivity<PayPresenter<*>>(), PayContract.View, Runnable {

    /**
     * 订单id
     */
    private val orderId: String? by lazy {
        intent.getStringExtra("orderId")
    }

    /**
     * 支付金额
     */
    private val payMoney: BigDecimal by lazy { intent.getSerializableExtra("payMoney") as BigDecimal }

    /**
     * 1-购买麦子，2-工位预约，3-购买月卡  5-商品 6—预约记录 7—我的账户 的提交订单
     */
    private val payOrderType: Int by lazy { intent.getIntExtra("payOrderType", 1) }

    /**
     * 订单过期时间
     */
    private val maxTime: Long by lazy { intent.getLongExtra("maxTime", 0L) }

    /**
     * 是否可以企业支付
     */
    private val isCompanyPay: Boolean by lazy {
        intent.getBooleanExtra("isCompanyPay", false)
    }

    /**
     * 1:麦子可用  2:企业余额可用
     */
    private val selectCouponType: Int by lazy {
        intent.getIntExtra("selectCouponType", 0)
    }

    /**
     * Only read when forwarding to PaySuccessActivity for order type 3.
     */
    val isNumber: String? by lazy {
        intent.getStringExtra("isNumber")
    }

    /**
     * Filled by loadUserExtenInfoSuccess; null until then, and treated as zero when compared with
     * payMoney.
     */
    private var mBalance: BigDecimal? = null
    private var mCompanyBalance: BigDecimal? = null


    override fun initPresenter(): PayPresenter<*> {

        return PayPresenter(this)
    }

    override fun getLayoutResId(): Int {

        return R.layout.activity_pay_order
    }

    override fun initialize() {
        tv_money.text = Utils.getMoneyString(payMoney)

        // A negative amount is displayed as 0.00, e.g. payMoney -5 shows "0.00"; payMoney itself
        // is not changed.
        val money = java.math.BigDecimal.valueOf(0)
        if (payMoney.compareTo(money) < 0) {
            tv_money.text = "0.00"
        }

        // Set before the listeners are attached, so this default unchecks nothing.
        cb_balance.isChecked = true

        // Each of the five listeners unchecks the other four only when its own box becomes
        // checked. The boxes it unchecks fire with isChecked false and do nothing, so there is no
        // loop and at most one box stays checked.
        cb_balance.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                cb_balance_enterprise.isChecked = false
                cb_wexin.isChecked = false
                cb_alipay.isChecked = false
                cb_cabinet.isChecked = false
            }
        }

        cb_balance_enterprise.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                cb_balance.isChecked = false
                cb_wexin.isChecked = false
                cb_alipay.isChecked = false
                cb_cabinet.isChecked = false
            }
        }

        cb_wexin.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                cb_balance.isChecked = false
                cb_balance_enterprise.isChecked = false
                cb_alipay.isChecked = false
                cb_cabinet.isChecked = false
            }
        }

        cb_alipay.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                cb_balance.isChecked = false
                cb_balance_enterprise.isChecked = false
                cb_wexin.isChecked = false
                cb_cabinet.isChecked = false
            }
        }

        cb_cabinet.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                cb_balance.isChecked = false
                cb_balance_enterprise.isChecked = false
                cb_wexin.isChecked = false
                cb_alipay.isChecked = false
            }
        }
        // Types 1 to 4 show the countdown header and the personal balance, and 3 and 4 also show
        // counter payment. They request balances and start run at once with a zero delay. Types 6
        // and 7 hide the balances and default to WeChat, showing counter payment only for userType
        // 1. Other values, such as 5, change no layouts here.
        when (payOrderType) {
            //1-购买麦子，2-工位预约，3-购买月卡  5-商品 6—预约记录 7—我的账户
            1 -> {

                top_layout.visible()
                balance_layout.visible()
                if (isCompanyPay) {
                    balance_enterprise_layout.visible()
                }
                presenter.loadUserExtenInfo()
                handler.postDelayed(this, 0)
            }
            2 -> {
                /** 预约空间订单  */
                top_layout.visible()
                balance_layout.visible()
                if (isCompanyPay) {
                    balance_enterprise_layout.visible()
                }
                presenter.loadUserExtenInfo()
                handler.postDelayed(this, 0)
            }
            3 -> {
                top_layout.visible()
                cabinet_layout.visible()
                balance_layout.visible()
                if (isCompanyPay) {
                    balance_enterprise_layout.visible()
                }
                presenter.loadUserExtenInfo()
                handler.postDelayed(this, 0)
            }
            4 -> {
                top_layout.visible()
                cabinet_layout.visible()
                balance_layout.visible()
                if (isCompanyPay) {
                    balance_enterprise_layout.visible()
                }
                presenter.loadUserExtenInfo()
                handler.postDelayed(this, 0)
            }
            6, 7 -> {
                top_layout.gone()
                balance_layout.gone()
                balance_enterprise_layout.gone()
                cb_wexin.isChecked = true
                if (OfficeClient.instance.getUserInfo().userType == 1) {
                    cabinet_layout.visible()
                }
                OfficeClient.instance.getUserInfo().isVisitor
            }
        }

        // Runs after the type branch, so it can hide a layout made visible there: 1 hides the
        // personal balance, 2 the company balance. loadUserExtenInfoSuccess checks isGone and so
        // never defaults to a hidden option.
        when (selectCouponType) {
            1 -> {
                balance_layout.gone()
            }
            2 -> {
                balance_enterprise_layout.gone()
            }
        }
    }


    override fun run() {
        // Remaining time until expiry; any value at or below zero takes the expired branch.
        val differenceTime = maxTime - System.currentTimeMillis()
        if (differenceTime > 0) {
            tv_desc_2.text = getMinuteText(differenceTime)
            // Reposts itself every INTERVAL_TIME until the deadline passes, so the label refreshes
            // once a second.
            handler.postDelayed(this, INTERVAL_TIME)
        } else {
            // Expired: greys the header, replaces the countdown with the expired notice and
            // disables the pay button; removeCallbacks drops any still-queued tick.
            top_layout.setBackgroundColor(resources.getColor(R.color.color_d0d0d0))
            tv_desc_2.gone()
            tv_desc_1.visible()
            tv_desc_1.text = "订单已过期"
            btn_pay.isEnabled = false
            handler.removeCallbacks(this)
        }
    }

    /**
     * @desc 计算分钟差
     *
     * @param differenceTime
     * @return String
     */
    private fun getMinuteText(differenceTime: Long): String {
        // With differenceTime 125000, minute is 125000 % 3600000 / 60000 = 2 and second is 125000
        // % 60000 / 1000 = 5, so the text starts "02:05"; whole hours are left out of the text.
        val hour = differenceTime / (1000 * 60 * 60)
        val minute = differenceTime % (1000 * 60 * 60) / (1000 * 60)
        val second = differenceTime % (1000 * 60 * 60) % (1000 * 60) / 1000
        return String.format(
            "%02d:%02d后订单将自动取消", minute,
            second
        )
    }

    override fun loadUserExtenInfoSuccess(extendInfo: ExtendInfo) {
        mBalance = extendInfo.personal_balance
        mCompanyBalance = extendInfo.company_balance
        tv_balance.text = Utils.getMoneyString(mBalance)
        tv_balance_enterprise.text = Utils.getMoneyString(mCompanyBalance)

        // A missing balance counts as zero. compareTo ignores scale, so a balance equal to
        // payMoney stays enabled, and only a smaller one is disabled and dimmed to half alpha.
        if ((mBalance?: BigDecimal(0.0.toString())).compareTo(payMoney) < 0) {
            cb_balance.isEnabled = false
            balance_layout.alpha = 0.5f
        }
        if ((mCompanyBalance?: BigDecimal(0.0.toString())).compareTo(payMoney) < 0) {
            cb_balance_enterprise.isEnabled = false
            balance_enterprise_layout.alpha = 0.5f
        }

        // If neither balance is usable (disabled or hidden), WeChat becomes the default. Otherwise
        // personal wins over company: with personal 10, company 50 and payMoney 20, personal is
        // disabled and company is checked.
        if (!cb_balance.isEnabled || balance_layout.isGone()) {
            if (!cb_balance_enterprise.isEnabled || balance_enterprise_layout.isGone()) {
                cb_wexin.isChecked = true
                return
            }
        }
        if (cb_balance.isEnabled && !balance_layout.isGone()) {
            cb_balance.isChecked = true
        } else {
            cb_balance_enterprise.isChecked = true
        }

    }

    /**
     * The if-else order sets the priority, though the listeners keep at most one box checked. Both
     * balance methods and counter payment call the presenter only after the user confirms a
     * dialog. WeChat and Alipay request payment info at once, and with nothing checked the click
     * does nothing.
     */
    fun onPayClick(view: View) {
        if (cb_balance.isChecked) {//余额支付
            UIUtils.simpleDialog1(this, "订单支付成功后将从余额扣除相应麦子，您确定要支付吗？",
                DialogInterface.OnClickListener { _, _ ->
                    presenter.balancePay(PayMethod.BALANCE, orderId, payOrderType, OfficeClient.instance.getUserInfo().userType)
                })
        } else if (cb_balance_enterprise.isChecked) {//企业余额
            UIUtils.simpleDialog1(this, "订单支付成功后将从余额扣除相应麦子，您确定要支付吗？",
                DialogInterface.OnClickListener { _, _ ->
                    presenter.balancePay(PayMethod.COMPANY_BALANCE, orderId, payOrderType, OfficeClient.instance.getUserInfo().userType)
                })
        } else if (cb_cabinet.isChecked) {//柜面支付
            TipsDialog.Builder(context)
                .setMessage("请线下联系管家进行柜面支付")
                .setNegativeButton("取消", null)
                .setPositiveButton(context.getString(R.string.definite), DialogInterface.OnClickListener { _, _ ->
                    presenter.balancePay(PayMethod.COUNTER, orderId, payOrderType, OfficeClient.instance.getUserInfo().userType)
                }).create().show(fragmentManager)
        } else if (cb_wexin.isChecked) {//微信支付
            presenter.wxPayInfo(orderId, payOrderType, OfficeClient.instance.getUserInfo().userType)
        } else if (cb_alipay.isChecked) {//支付宝支付
            presenter.zfbPayInfo(orderId, payOrderType, OfficeClient.instance.getUserInfo().userType)
        }
    }


    /**
     * Reports RESULT_OK even when the user leaves without paying.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // 1115 is the request code paySuccess uses to open PaySuccessActivity; an OK result
            // from it closes this screen with OK as well.
            1115 -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun getContext(): Activity {
        return this
    }

    override fun paySuccess() {
        // Types 1 to 4 open PaySuccessActivity with titles and the order id; type 2 uses booking
        // wording, and type 3 also forwards isNumber. Every type then ends with RESULT_OK and
        // finish.
        if (payOrderType != 7 && payOrderType != 6) {
            when (payOrderType) {
                1 -> {
                    ActivityUtils.newInstance(context)
                        .putExtra("title", "支付成功")
                        .putExtra("subTitle", "支付成功")
                        .putExtra("leftText", "查看订单")
                        .putExtra("payOrderType", payOrderType)
                        .putExtra("orderId", orderId)
                        .navigation(
                            PaySuccessActivity::class.java,
                            1115
                        )
                }
                2 -> {
                    //工位预定
                    ActivityUtils.newInstance(context)
                        .putExtra("title", "提交订单")
                        .putExtra("subTitle", "预约成功")
                        .putExtra("leftText", "查看预约")
                        .putExtra("payOrderType", payOrderType)
                        .putExtra("orderId", orderId)
                        .navigation(
                            PaySuccessActivity::class.java,
                            1115
                        )
                }
                3 -> {
                    ActivityUtils.newInstance(context)
                        .putExtra("title", "支付成功")
                        .putExtra("subTitle", "支付成功")
                        .putExtra("leftText", "查看订单")
                        .putExtra("payOrderType", payOrderType)
                        .putExtra("orderId", orderId)
                        .putExtra("isNumber", isNumber)
                        .navigation(
                            PaySuccessActivity::class.java,
                            1115
                        )
                }
                4 -> ActivityUtils.newInstance(context)
                    .putExtra("title", "支付成功")
                    .putExtra("subTitle", "支付成功")
                    .putExtra("leftText", "查看订单")
                    .putExtra("payOrderType", payOrderType)
                    .putExtra("orderId", orderId)
                    .navigation(
                        PaySuccessActivity::class.java,
                        1115
                    )

            }
        }
        setResult(Activity.RESULT_OK)
        finish()

    }

    override fun payFailure() {
    }

    companion object {

        /**
         * 间隔时间/毫秒
         */
        const val INTERVAL_TIME = 1000L
    }


}
