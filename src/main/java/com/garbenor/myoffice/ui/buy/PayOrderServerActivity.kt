/*
 * Lets the user pay for an order with personal balance, company balance, cabinet QR payment,
 * WeChat or Alipay, with optional coupons and a countdown until the order expires. Order details
 * come from the launching intent. initialize sets up the page for the order type and fires three
 * requests: user balances, QR pay info and coupon availability. Each answer arrives in its own
 * callback and changes which payment rows are shown or checked. onPayClick sends the checked
 * method to PayPresenter or opens QrCodeOrderActivity, and paySuccess ends the activity with
 * RESULT_OK.
 */
package com.garbenor.myoffice.ui.buy

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Toast

import com.google.gson.Gson
import com.garbenor.myoffice.R
import com.garbenor.myoffice.contract.CheckHasCouponContract
import com.garbenor.myoffice.contract.GetQrContract
import com.garbenor.myoffice.contract.PayContract
import com.garbenor.myoffice.entity.ExtendInfo
import com.garbenor.myoffice.entity.buy.IncrementInfo
import com.garbenor.myoffice.entity.buy.QrCodeInfo
import com.garbenor.myoffice.entity.buy.QrPaySuucess
import com.garbenor.myoffice.entity.coupon.Coupon
import com.garbenor.myoffice.entity.enums.PayMethod
import com.garbenor.myoffice.presenter.CheckHasCouponPresenterTwo
import com.garbenor.myoffice.presenter.GetOrderQrInfoPresenter
import com.garbenor.myoffice.presenter.PayPresenter
import com.garbenor.myoffice.ui.WebViewActivity
import com.garbenor.myoffice.ui.counpon.BulterCouponActivity
import com.garbenor.myoffice.ui.counpon.CouponActivity
import com.garbenor.myoffice.utils.OfficeClient
import com.garbenor.myoffice.utils.UIUtils
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.isGone
import com.garbenor.myoffice.utils.visible
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.Utils

import java.io.Serializable
import java.math.BigDecimal

import kotlinx.android.synthetic.main.activity_pay_order_server.*
import org.jetbrains.anko.startActivity

/**
 * Acts as the view for three contracts, each answered through its own callback. It also serves as
 * the Runnable that handler reposts once per second for the countdown.
 */
class PayOrderServerActivity : BaseActivity<PayPresenter<*>>(), PayContract.View, Runnable, GetQrContract.View,
    CheckHasCouponContract.View {
    companion object {
        /**
         * Milliseconds between countdown ticks; each tick takes one unit off the remaining time,
         * so maxTime is counted in seconds.
         */
        const val INTERVAL_TIME = 1000L
    }

    /**
     * Both balances stay null until loadUserExtenInfoSuccess runs; a null balance is then treated
     * as zero.
     */
    private var mBalance: BigDecimal? = null
    private var mCompanyBalance: BigDecimal? = null
    private val orderId by lazy {
        intent.getStringExtra("orderId")
    }
    /**
     * The intent must carry payMoney as a BigDecimal. A missing extra makes this cast throw on
     * first access.
     */
    private val payMoney by lazy {
        intent.getSerializableExtra("payMoney") as BigDecimal
    }
    /**
     * Picks the page layout in initialize and the follow-up in paySuccess: 1, 2 and 4 are balance
     * orders, 3 is a value-added service, 6 and 7 hide the balance rows. Defaults to 1.
     */
    private val payOrderType by lazy {
        intent.getIntExtra("payOrderType", 1)
    }
    private val maxTime by lazy {
        intent.getLongExtra("maxTime", 0)
    }
    private val isCompanyPay by lazy {
        intent.getBooleanExtra("isCompanyPay", false)
    }
    /**
     * Stays null until the first tick, so run starts from maxTime. After that, run holds the
     * seconds still left here.
     */
    private var remainingTime: Long? = null
    /**
     * 1 hides the personal balance row and 2 hides the company balance row. The default 0 hides
     * neither.
     */
    private val selectCouponType by lazy {
        intent.getIntExtra("selectCouponType", 0)
    }
    /**
     * Filled only from the coupon picker result (request 312). Both the coupon-id string sent with
     * a payment and the displayed amount are built from it.
     */
    private var selectCoupons: ArrayList<Coupon>? = null //我选择了的优惠券
    val type by lazy { intent.getStringExtra("type") }
    val isNumber by lazy { intent.getBooleanExtra("isNumber", false) }
    val increment by lazy { intent.getStringExtra("increment") }
    override fun initPresenter(): PayPresenter<*> {
        return PayPresenter<PayContract.View>(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_pay_order_server
    }

    /**
     * Order amount before coupons; getPayMoneys subtracts the coupon total from it.
     */
    private var productTotalMoney: BigDecimal = BigDecimal(0.0.toString())  //商品金额
    override fun initialize() {
        productTotalMoney = payMoney
        iv_agree_screment.isSelected = true
        tv_money.text = Utils.getMoneyString(payMoney)
        // A negative amount is shown as 0.00 instead of the formatted value.
        if (payMoney < BigDecimal.valueOf(0)) tv_money.text = "0.00"
        cb_balance.isChecked = true
        // The five payment checkboxes form one choice. Checking any of them clears the other four.
        // Those clears reach the other listeners with isChecked false, so the chain stops there.
        cb_balance.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                cb_balance_enterprise.isChecked = false
                cb_wexin.isChecked = false
                cb_alipay.isChecked = false
                cb_cabinet.isChecked = false
            }
        }
        cb_balance_enterprise.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                cb_balance.isChecked = false
                cb_wexin.isChecked = false
                cb_alipay.isChecked = false
                cb_cabinet.isChecked = false
            }
        }
        cb_wexin.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                cb_balance.isChecked = false
                cb_balance_enterprise.isChecked = false
                cb_alipay.isChecked = false
                cb_cabinet.isChecked = false
            }
        }

        cb_alipay.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                cb_balance.isChecked = false
                cb_balance_enterprise.isChecked = false
                cb_wexin.isChecked = false
                cb_cabinet.isChecked = false
            }
        }

        cb_cabinet.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                cb_balance.isChecked = false
                cb_balance_enterprise.isChecked = false
                cb_wexin.isChecked = false
                cb_alipay.isChecked = false
            }
        }
       // Opens the coupon list with couponType 2 and the current selection, choosing the list
       // screen by userType. The answer comes back in onActivityResult under request code 312.
       coupon_layout.setOnClickListener {
           //跳转到优惠券列表
           ActivityUtils.newInstance(this)
               .putExtra("couponType", 2)
               .putExtra("isCompanyPerson", OfficeClient.instance.getUserInfo().isCompanyPerson)
               .putExtra("selectCoupons", selectCoupons as Serializable?)
               .navigation(if (OfficeClient.instance.getUserInfo().userType == 1) CouponActivity::class.java else BulterCouponActivity::class.java, 312)
       }
        when (payOrderType) {
            1 -> {
                top_layout.visible()
                balance_layout.visible()
                if (isCompanyPay)//是否需要显示企业余额
                    balance_enterprise_layout.visible()
                presenter.loadUserExtenInfo()
                // A zero delay starts the countdown on the next message loop pass rather than
                // inside initialize.
                handler.postDelayed(this, 0)
            }
            2 -> {
                top_layout.visible()
                balance_layout.visible()
                if (isCompanyPay)//是否需要显示企业余额
                    balance_enterprise_layout.visible()
                presenter.loadUserExtenInfo()
                handler.postDelayed(this, 0)
            }
            3 -> { //增值服务
                top_layout.visible()
                ll_info_server.visible() //显示协议
                cabinet_layout.visible()
                balance_layout.visible()
                if (isCompanyPay) {
                    //是否需要显示企业余额
                    balance_enterprise_layout.visible()
                }

                presenter.loadUserExtenInfo()
                handler.postDelayed(this, 0)

                // The increment extra must be JSON that contains data.content with a title and a
                // content. The parsed object is then captured by the agreement click listener
                // below.
                var beanIncremenr = Gson().fromJson(increment, IncrementInfo::class.java)
                //协议标题及跳转
                tv_het.text = beanIncremenr.data.content.title
                tv_het.setOnClickListener {
                    ActivityUtils.newInstance(this)
                        .putExtra(
                            "urlOrContent",
                            beanIncremenr.data.content.content
                        ).putExtra("title", beanIncremenr.data.content.title)
                        .putExtra("type", 1)
                        .navigation(WebViewActivity::class.java)
                }
                // Toggles agreement acceptance. It starts selected, and onPayClick refuses to pay
                // an order of type 3 while it is cleared.
                iv_agree_screment.setOnClickListener {
                    iv_agree_screment.isSelected = !iv_agree_screment.isSelected
                }

            }
            4 -> {
                top_layout.visible()
                cabinet_layout.visible()
                balance_layout.visible()
                if (isCompanyPay) {
                    //是否需要显示企业余额
                    balance_enterprise_layout.visible()
                }
                presenter.loadUserExtenInfo()
                handler.postDelayed(this, 0)
            }
            6, 7 -> {


                top_layout.gone()
                balance_layout.gone()
                balance_enterprise_layout.gone()
                // These types start on WeChat and start no countdown, so run never executes for
                // them.
                cb_wexin.isChecked = true
                if (OfficeClient.instance.getUserInfo().userType == 1) {
                    cabinet_layout.visible()
                }
                if (OfficeClient.instance.getUserInfo().isVisitor) {

                }
            }
        }
        // Applied after the order-type setup, so this can hide a balance row that setup just made
        // visible.
        if (selectCouponType == 1) {
            balance_layout.gone()
        } else if (selectCouponType == 2) {
            balance_enterprise_layout.gone()
        }
        // This local name shadows the activity's presenter property, so the next call goes to the
        // QR-info presenter, not to PayPresenter.
        var presenter: GetOrderQrInfoPresenter = GetOrderQrInfoPresenter(this)
        // Passes type with three empty strings. The answer arrives in getQrInfo, which may show or
        // hide payment rows again after the balance callback has run.
        presenter.getQrInfo(type, "", "", "")
        // Uses the same coupon type 2 as the picker. The result only sets the coupon hint, in
        // checkCouponSuccess.
        CheckHasCouponPresenterTwo(this).checkCoupon(2)

    }

    /**
     * Countdown tick: starts at maxTime seconds, takes one off per INTERVAL_TIME and reposts while
     * it is positive. At zero or below it greys the header, shows the expired text, disables
     * btn_pay and stops reposting.
     */
    override fun run() {
        // With maxTime 0 and no previous tick, the first call goes straight to the expired branch.
        var differenceTime = remainingTime ?: maxTime
        if (differenceTime > 0) {
            tv_desc_2.text = getMinuteText(differenceTime)
            // Stores the new count for the next tick only. The text just set still shows the
            // current value.
            remainingTime = differenceTime - 1
            handler.postDelayed(this, INTERVAL_TIME)
        } else {
            top_layout.setBackgroundColor(resources.getColor(R.color.color_d0d0d0))
            tv_desc_2.gone()
            tv_desc_1.visible()
            tv_desc_1.text = "订单已过期"
            btn_pay.isEnabled = false
            handler.removeCallbacks(this)
        }
    }

    /**
     * Only hours and minutes go into the text, and seconds are dropped. Example: 3725 seconds
     * gives minuteTotal 62, minute 2, hour 1, so the text reads 1时2分后订单将自动取消.
     */
    private fun getMinuteText(differenceTime: Long): String {
        val second = differenceTime % 60
        val minuteTotal = differenceTime / 60
        val minute = minuteTotal % 60
        val hour = minuteTotal / 60

        val day = differenceTime / 3600 / 24
        return if (differenceTime > 0) {
            hour.toString() + "时" + minute.toString() + "分后订单将自动取消"
        } else {
            "订单过期"
        }
    }

    /**
     * Disables any balance that cannot cover payMoney from the intent, then checks a default
     * method. Example: with a personal balance of 20 and payMoney 35, cb_balance is disabled and
     * its row drawn at half opacity.
     */
    override fun loadUserExtenInfoSuccess(extendInfo: ExtendInfo) {
        mBalance = extendInfo.personal_balance
        mCompanyBalance = extendInfo.company_balance
        tv_balance.text = Utils.getMoneyString(mBalance)
        tv_balance_enterprise.text = Utils.getMoneyString(mCompanyBalance)
        val pb = mBalance ?: BigDecimal(0.0.toString())
        if (pb < payMoney) {
            //余额支付不足
            cb_balance.isEnabled = false
            balance_layout.alpha = 0.5f
        }
        val eb = mCompanyBalance ?: BigDecimal(0.0.toString())
        if (eb < payMoney) {
            //企业余额支付不足
            cb_balance_enterprise.isEnabled = false
            balance_enterprise_layout.alpha = 0.5f
        }
        //切换显示tab
        if (!cb_balance.isEnabled || balance_layout.isGone()) {
            if (!cb_balance_enterprise.isEnabled || balance_enterprise_layout.isGone()) {
                //微信支付
                cb_wexin.isChecked = true
                return
            }
        }
        //余额支付
        if (cb_balance.isEnabled && !balance_layout.isGone()) {
            cb_balance.isChecked = true
        } else {
            //企业余额支付
            cb_balance_enterprise.isChecked = true
        }
    }

    /**
     * Builds the coupon-id string first, so every method gets the same coupons. It is empty when
     * none are chosen.
     */
    fun onPayClick(view: View) {
        var conpon = if (selectCoupons.isNullOrEmpty()) "" else getSelectConIds(selectCoupons!!)
        if (payOrderType == 3 && !iv_agree_screment.isSelected) {
            var toast = Toast.makeText(this, "请勾选协议", Toast.LENGTH_SHORT)
            toast.show()
            return;
        }
        // The checks run in a fixed order and only the first checked box counts. The listeners
        // keep at most one checked, and with none checked nothing happens.
        if (cb_balance.isChecked) {
            //余额支付
            UIUtils.simpleDialog1(this, "订单支付成功后将从余额扣除相应麦子，您确定要支付吗？",  DialogInterface.OnClickListener { di, i ->
                presenter.balancePay(
                    PayMethod.BALANCE,
                    orderId,
                    payOrderType,
                    OfficeClient.instance.getUserInfo().userType,
                    conpon
                )
            })
        } else if (cb_balance_enterprise.isChecked) {
            //企业余额支付
            UIUtils.simpleDialog1(this, "订单支付成功后将从余额扣除相应麦子，您确定要支付吗？",   DialogInterface.OnClickListener { di, i ->
                presenter.balancePay(
                    PayMethod.COMPANY_BALANCE,
                    orderId,
                    payOrderType,
                    OfficeClient.instance.getUserInfo().userType,
                    conpon
                )
            })
        } else if (cb_cabinet.isChecked) {
            // Cabinet payment is handed to QrCodeOrderActivity together with payMethod from
            // getQrInfo. The value stays empty until that callback has run.
            startActivity<QrCodeOrderActivity>(
                "type" to type,
                "coupon" to conpon,
                "orderId" to orderId,
                "maxTime" to maxTime,
                "payMethod" to payMethod
            )
        } else if (cb_wexin.isChecked) {
            //微信
            presenter.wxPayInfo(
                orderId,
                payOrderType,
                OfficeClient.instance.getUserInfo().userType,
                conpon
            )
        } else if (cb_alipay.isChecked) {
            //支付宝
            presenter.zfbPayInfo(
                orderId,
                payOrderType,
                OfficeClient.instance.getUserInfo().userType,
                conpon
            )
        }
    }

    /**
     * Set only by getQrInfo. The value "1" allows every method, and any other value leaves only
     * the cabinet.
     */
    var payMethod: String = ""
    /**
     * Joins coupon ids with commas and no trailing separator. Example: ids 5 and 9 give "5,9", and
     * a single id 5 gives "5".
     */
    private fun getSelectConIds(selectCoupons: ArrayList<Coupon>): String {
        var ids = ""
        for (selectCoupon in selectCoupons) {
            if (ids.isEmpty()) {
                ids = selectCoupon.id.toString()
            } else {
                ids = ids + "," + selectCoupon.id
            }
        }
        return ids
    }

    /**
     * Types 6 and 7 simply finish. Type 3 first opens PaySuccessActivity, then every type sets
     * RESULT_OK and finishes straight away.
     */
    override fun paySuccess() {
        if (payOrderType == 7 || payOrderType == 6) {
        } else {
            if (payOrderType == 3) {
            //增值服务
            ActivityUtils.newInstance(this)
                .putExtra("title", "提交订单")
                .putExtra("subTitle", "支付成功")
                .putExtra("leftText", "查看订单")
                .putExtra("payOrderType", payOrderType)
                .putExtra("orderId", orderId)
                .putExtra("tips", if (isNumber) "可前往个人中心“我的订单”中查看及兑换服务哦~" else "可前往订单页面查看~")
                .navigation(PaySuccessActivity::class.java, 1115)
            }
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The caller gets RESULT_OK on back as well, so it cannot tell a back press from a payment by
     * result code.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Reached when PaySuccessActivity returns OK. This activity has normally finished
            // already in paySuccess.
            if (requestCode == 1115) {
                setResult(Activity.RESULT_OK)
                finish()
            }
            if (312 == requestCode && data != null) {//选择了优惠券
                // A picker result without couponList leaves selectCoupons null. The else branch
                // then clears the discount text and shows the full amount.
                selectCoupons = data.getParcelableArrayListExtra("couponList")
                if (!selectCoupons.isNullOrEmpty()) {
                    tv_coupon_desc.text = String.format("-%s", getCouponMoney().toPlainString())
                    tv_money.text = Utils.getMoneyString(getPayMoneys())
                } else {
                    tv_coupon_desc.text = ""
                    tv_money.text = Utils.getMoneyString(getPayMoneys())
                }
            }
        }
    }

    /**
     * Never goes below zero. Example: productTotalMoney 30 with coupons of 10 and 25 gives -5,
     * which is clamped to 0.
     */
    private fun getPayMoneys(): BigDecimal {
        var total = productTotalMoney.subtract(getCouponMoney())
        if (total <= BigDecimal.valueOf(0)) {
            total = BigDecimal.valueOf(0)
        }
        return total
    }

    /**
     * Sums the money of each selected coupon and counts a null amount as zero. With no selection
     * the result is 0.
     */
    private fun getCouponMoney(): BigDecimal {
        var couponTotalMoney = BigDecimal(0.0.toString())
        if (selectCoupons != null) {
            for (coupon in selectCoupons!!) {
                couponTotalMoney = couponTotalMoney.add(
                    if (coupon.money != null) coupon.money else BigDecimal.valueOf(
                        0
                    )
                )
            }
        }
        return couponTotalMoney
    }

    /**
     * Hands this activity to the presenters as their context.
     */
    override fun getContext(): Activity {
        return this
    }

    /**
     * A later call to this callback replaces the visibility that loadUserExtenInfoSuccess and
     * initialize set for the same rows. Only the non-"1" branch checks cb_cabinet; the "1" branch
     * leaves the current selection as it was.
     */
    override fun getQrInfo(qrInfo: QrCodeInfo) {
        payMethod = qrInfo.payMethod
        if (payMethod == "1") {
            balance_layout.visible()
            balance_enterprise_layout.visible()
            cabinet_layout.visible()
            wexin_layout.visible()
            alipay_layout.visible()
            view_line_cabinet.visible()
        } else {
            balance_layout.gone()
            balance_enterprise_layout.gone()
            cabinet_layout.visible()
            cb_cabinet.isChecked = true
            wexin_layout.gone()
            alipay_layout.gone()
            view_line_cabinet.gone()
        }
    }

    override fun PaySuccess(orderId: QrPaySuucess) {
    }

    override fun payFailure() {
    }

    /**
     * Only the hint changes, so a discount text set after picking coupons still shows over it. A
     * true flag means no usable coupon.
     */
    override fun checkCouponSuccess(isEmpty: Boolean) {
       if (isEmpty){
           tv_coupon_desc.hint="暂无可选"
       }else{
           tv_coupon_desc.hint="可选"
       }
    }
}
