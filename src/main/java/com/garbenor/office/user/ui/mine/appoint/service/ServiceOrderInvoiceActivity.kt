/*
 * Collects invoice details for a service order, applies the chosen coupons, submits the invoice
 * request through the presenter, and then opens the payment screen. The quote, total amount and
 * order id come from the launching intent and are read lazily. The displayed amount is recomputed
 * through payMoney whenever the tax option or the selected coupons change. createOrder validates
 * the form and calls presenter.serviceOpenInvoice, whose success callback
 * serviceOpenInvoiceSuccess starts PayOrderActivity. A successful payment result closes this
 * screen with RESULT_OK.
 */
package com.garbenor.office.user.ui.mine.appoint.service

import android.app.Activity
import android.content.Intent
import android.view.View
import com.garbenor.myoffice.entity.coupon.Coupon
import com.garbenor.myoffice.ui.buy.PayOrderActivity
import com.garbenor.myoffice.ui.counpon.CouponActivity
import com.garbenor.myoffice.ui.dialog.TipsDialog
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.ServiceOrderInvoiceContract
import com.garbenor.office.user.entity.mine.ServiceQuote
import com.garbenor.office.user.presenter.ServiceOrderInvoicePresenter
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.Utils
import kotlinx.android.synthetic.main.activity_service_order_invoice.*
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * describe: 服务预定发票页
 *
 */
class ServiceOrderInvoiceActivity : BaseActivity<ServiceOrderInvoicePresenter>(),
    ServiceOrderInvoiceContract.View {
    /**
     * Each lazy value reads the intent on first access, so the extras must be present before
     * initialize runs.
     */
    private val serviceQuote by lazy { intent.getParcelableExtra<ServiceQuote>("serviceQuote") }
    /**
     * A missing "payMoney" extra makes this cast throw on first access, because null cannot be
     * cast to a non-null BigDecimal.
     */
    private val totalPayMoney by lazy { intent.getSerializableExtra("payMoney") as BigDecimal }
    private val maxTime by lazy { intent.getLongExtra("maxTime", 0) }
    private val orderId by lazy { intent.getStringExtra("orderId") }
    /**
     * Stays null until the coupon screen returns a result; couponMoney, couponIds and payMoney all
     * derive from this list.
     */
    private var selectCoupons: ArrayList<Coupon>? = null
    private var selectCouponType: Int = 0
    /**
     * Once true, onBtnClick skips the coupon-overflow dialog; a new coupon selection resets it to
     * false.
     */
    private var isUseCoupon = false

    companion object {
        const val OUT_TIME = 10
        const val REQUEST_CODE_COUPON = 42211
        const val REQUEST_CODE_PAY = 42212
    }

    override fun initPresenter(): ServiceOrderInvoicePresenter {
        return ServiceOrderInvoicePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_service_order_invoice
    }

    /**
     * Shows the invoice and protocol sections according to the quote's flags, wires the checkbox
     * listeners, fills both tax-rate options and the amount, and starts the coupon availability
     * check.
     */
    override fun initialize() {
        if (serviceQuote.isOpenInvoice()) {
            invoice_layout.visible()
            tv_invoice_tips.visible()
        } else {
            invoice_layout.gone()
            tv_invoice_tips.gone()
        }
        if (serviceQuote.isMustProtocol()) {
            cb_not_need_protocol.gone()
        } else {
            cb_not_need_protocol.visible()
        }
        // Regular and special invoice boxes uncheck each other; only the newly checked box
        // rearranges the layouts, so unchecking alone changes nothing.
        cb_regular_invoice.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                cb_special_invoice.isChecked = false
                invoice_title_layout.visible()
                register_address_layout.gone()
                register_phone_layout.gone()
                bank_card_layout.gone()
                bank_account_layout.gone()
                // On a regular invoice the tax number is needed only when the enterprise box is
                // checked.
                if (cb_enterprise.isChecked) {
                    tax_number_layout.visible()
                } else {
                    tax_number_layout.gone()
                }
            }
        }

        cb_special_invoice.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                cb_regular_invoice.isChecked = false
                invoice_title_layout.gone()
                register_address_layout.visible()
                register_phone_layout.visible()
                bank_card_layout.visible()
                bank_account_layout.visible()
                tax_number_layout.visible()
            }
        }
        // Switches the name field between a company label and hint and a personal one, and shows
        // the tax number only for a company.
        cb_enterprise.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                tax_number_layout.visible()
                tv_enterprise_name_label.text = "单位名称"
                et_enterprise_name.hint = "请输入单位名称，最多50字"
            } else {
                tax_number_layout.gone()
                tv_enterprise_name_label.text = "个人姓名"
                et_enterprise_name.hint = "请输入个人姓名"
            }
        }
        rb_invoice_1.text = String.format(
            "%s，税点%s",
            serviceQuote.category,
            serviceQuote.tax_point?.toPlainString() + "%"
        )
        rb_invoice_2.text = String.format(
            "%s，税点%s",
            serviceQuote.multiple_category,
            serviceQuote.multiple_tax_point?.toPlainString() + "%"
        )
        et_pay_money.text = Utils.getMoneyString(payMoney)
        // Recomputes the amount on both check and uncheck, because payMoney switches its tax
        // conversion on rb_invoice_2.
        rb_invoice_2.setOnCheckedChangeListener { _, isChecked ->
            et_pay_money.text = Utils.getMoneyString(payMoney)
        }
        // The result arrives in checkCouponSuccess, which only changes the coupon hint.
        presenter.checkCoupon(2)

    }

    override fun checkCouponSuccess(isEmpty: Boolean) {
        if (isEmpty) {
            tv_coupon.hint = "暂无可选"
        } else {
            tv_coupon.hint = "可选"
        }
    }

    /**
     * 选择优惠券
     */
    fun onCouponClick(view: View) {
        // Passes the current selection so the coupon screen can show it; the result comes back
        // under REQUEST_CODE_COUPON.
        ActivityUtils.newInstance(this)
            .putExtra("couponType", 2)
            .putExtra("isCompanyPerson",AppConfig.instance.user.isCompanyPerson())
            .putExtra("selectCoupons",selectCoupons as Serializable?)
            .navigation(CouponActivity::class.java, REQUEST_CODE_COUPON)
    }

    /**
     * 开发票付款按钮
     */
    fun onBtnClick(view: View) {
        // When coupons exceed the total and the user has not yet dismissed the warning, a dialog
        // asks first: "直接支付" submits at once, while cancelling sets isUseCoupon so the next click
        // submits without asking.
        if (couponMoney > totalPayMoney && !isUseCoupon) {
            TipsDialog.Builder(this).setTitle("提示")
                .setMessage("抵用券超过支付金额，超出部分不设找补，确定使用吗")
                .setNegativeButton("取消") { _, _ -> isUseCoupon = true }
                .setPositiveButton("直接支付") { _, _ -> createOrder() }.create().show(fragmentManager)
            return
        }
        createOrder()
    }

    private fun createOrder() {
        val companyText = et_enterprise_name.text.toString().trim()
        val taxText = et_tax_number.text.toString().trim()
        val registerAddressText = et_register_address.text.toString().trim()
        val registerPhoneText = et_register_phone.text.toString().trim()
        val bankCard = et_bank_card.text.toString().trim()
        val backAccount = et_back_account.text.toString().trim()
        // Regular invoice: a company needs a name and a tax number; a person needs only a name.
        if (serviceQuote.isOpenInvoice()) {
            if (cb_regular_invoice.isChecked) {
                if (cb_enterprise.isChecked) {
                    if (companyText.isEmpty()) {
                        ToastUtils.show("请输入单位名称")
                        return
                    }
                    if (taxText.isEmpty()) {
                        ToastUtils.show("请输入税号")
                        return
                    }
                } else {
                    if (companyText.isEmpty()) {
                        ToastUtils.show("请输入开票人姓名")
                        return
                    }
                }
            }
        }
        // Special invoice needs every field; the first empty one shows a toast and stops the
        // submission.
        if (serviceQuote.isOpenInvoice()) {
            if (cb_special_invoice.isChecked) {
                if (companyText.isEmpty()) {
                    ToastUtils.show("请输入单位名称")
                    return
                }
                if (taxText.isEmpty()) {
                    ToastUtils.show("请输入税号")
                    return
                }
                if (registerAddressText.isEmpty()) {
                    ToastUtils.show("请输入注册地址")
                    return
                }
                if (registerPhoneText.isEmpty()) {
                    ToastUtils.show("请输入注册电话")
                    return
                }
                if (bankCard.isEmpty()) {
                    ToastUtils.show("请输入开户银行")
                    return
                }
                if (backAccount.isEmpty()) {
                    ToastUtils.show("请输入银行账号")
                    return
                }
            }
        }
        val orderId = orderId
        // Protocol flag is 2 when cb_need_protocol is checked and 1 otherwise; tax point and
        // category follow whichever rate option is checked; the enterprise flag is 1 for a company
        // and 2 otherwise.
        presenter.serviceOpenInvoice(orderId, if (cb_need_protocol.isChecked) 2 else 1,
            payMoney.toPlainString(), couponIds, invoiceType, if (rb_invoice_1.isChecked) serviceQuote.tax_point?.toPlainString() else serviceQuote.multiple_tax_point?.toPlainString(),
            if (rb_invoice_1.isChecked) serviceQuote.category else serviceQuote.multiple_category, if (cb_enterprise.isChecked) 1 else 2, bankCard, backAccount,
            registerAddressText, taxText, registerPhoneText, companyText)

    }

    override fun serviceOpenInvoiceSuccess() {
        // Sets a payment deadline OUT_TIME minutes ahead: 10 × 60 × 1000 = 600000 ms after now.
        ActivityUtils.newInstance(this)
            .putExtra("orderId", orderId)
            .putExtra("payOrderType", 3)
            .putExtra("payMoney", payMoney)
            .putExtra("maxTime", System.currentTimeMillis() + (OUT_TIME * 60 * 1000))
            .putExtra("isCompanyPay", AppConfig.instance.user.isCompanyPerson())
            .putExtra("selectCouponType", selectCouponType)
            .navigation(PayOrderActivity::class.java, REQUEST_CODE_PAY)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from either screen are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_COUPON -> {
                if (data == null) return
                selectCoupons = data.getParcelableArrayListExtra("couponList")
                // An empty or missing list clears the coupon text and type; payMoney is recomputed
                // in both branches.
                if (!selectCoupons.isNullOrEmpty()) {
                    selectCouponType = data.getIntExtra("selectCouponType", 0)
                    tv_coupon.text = String.format("-%s", couponMoney.toPlainString())
                    et_pay_money.text = Utils.getMoneyString(payMoney)
                    isUseCoupon = false
                } else {
                    tv_coupon.text = ""
                    selectCouponType = 0
                    et_pay_money.text = Utils.getMoneyString(payMoney)
                }
            }
            // A completed payment finishes this screen with RESULT_OK for its caller.
            REQUEST_CODE_PAY -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Sums the money of the selected coupons, treating a null amount as zero; with no selection
     * the sum is 0.
     */
    private val couponMoney: BigDecimal
        get() {
            var sum = BigDecimal(0.00.toString())
            selectCoupons?.forEach {
                sum= sum.add(it.money ?: BigDecimal.valueOf(0))
            }
            return sum
        }

    /**
     * 抵用券id
     */
    private val couponIds: String
        get() {
            // Joins coupon ids with commas and drops the trailing one: ids 5 and 8 give "5,8", and
            // no coupons give "".
            val sb = StringBuilder()
            selectCoupons?.forEach {
                sb.append(it.id).append(",")
            }
            if (sb.isNotEmpty()) {
                sb.delete(sb.length - 1, sb.length)
            }
            return sb.toString()
        }

    /**
     * 实际需要支付的钱数
     */
    private val payMoney: BigDecimal
        get() {
            // Starts from the total minus the coupons; for example, 100.00 − 10.00 = 90.00.
            var price = totalPayMoney.subtract(couponMoney)
            if (rb_invoice_2.isChecked) {
                // The second rate option converts the price: it removes the base tax rate and
                // applies the multiple rate, using a factor of 1 + rate/100 (6 gives 1.06) and
                // treating a null rate as 0.
                val multiRate =
                    (serviceQuote.tax_point ?: BigDecimal(0.toDouble().toString())).divide(
                        BigDecimal.valueOf(100)
                    ).add(
                        BigDecimal.valueOf(
                            1
                        )
                    )
                // Division keeps the price's own scale with HALF_EVEN rounding, so 90.00 / 1.06
                // gives 84.91, and 84.91 × 1.03 = 87.4573.
                price = price.divide(multiRate, RoundingMode.HALF_EVEN)
                price = price.multiply(
                    (serviceQuote.multiple_tax_point ?: BigDecimal(0.toDouble().toString())).divide(
                        BigDecimal.valueOf(100)
                    ).add(
                        BigDecimal.valueOf(
                            1
                        )
                    )
                )
            }
            // A coupon larger than the total gives a negative price, which is clamped to zero.
            if (price <= BigDecimal.valueOf(0)) {
                price = BigDecimal.valueOf(0)
            }
            var money = BigDecimal(Utils.getMoneyString(price))
            // When the value parsed back from Utils.getMoneyString is below the exact price, one
            // cent is added.
            if (money < price) {
                //小于原数时 加一分钱
                money = money.add(BigDecimal(0.01.toString()))
            }
            return money
        }

    /**
     * 发票类型
     */
    private val invoiceType: Int?
        get() {
            // Returns 2 for a regular invoice, 1 for a special one, and null when invoicing is off
            // or neither box is checked.
            if (!serviceQuote.isOpenInvoice()) return null
            return if (cb_regular_invoice.isChecked) 2 else if (cb_special_invoice.isChecked) 1 else null
        }
}
