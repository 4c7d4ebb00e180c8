/*
 * Collects invoice details for one order and submits them through the presenter. On start it asks
 * the presenter for the quote config that matches the invoice type passed in the intent. The reply
 * fills the first radio option and is kept for submission. Three checkboxes decide which input
 * rows are visible, and the button handler checks only the fields that the checked invoice kind
 * needs before it calls openInvoice. A successful open launches a success screen under request
 * code 441, and when that screen returns RESULT_OK this one returns RESULT_OK and closes.
 */
package com.garbenor.office.user.ui.mine.invoice

import android.app.Activity
import android.content.Intent
import android.view.View
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.EditInvoiceInfoContract
import com.garbenor.office.user.entity.mine.InvoiceQuote
import com.garbenor.office.user.presenter.EditInvoiceInfoPresenter
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.Utils
import kotlinx.android.synthetic.main.activity_edit_invoice_info.*
import java.math.BigDecimal

class EditInvoiceInfoActivity : BaseActivity<EditInvoiceInfoPresenter>(), EditInvoiceInfoContract.View {
    /**
     * Lazy, so the intent is read on first use; orderId may be null and is passed to openInvoice
     * as it is.
     */
    private val orderId: String? by lazy { intent.getStringExtra("orderId") }
    /**
     * The caller must put a BigDecimal under "payMoney", or this cast throws on first access,
     * which happens in initialize.
     */
    private val totalPayMoney: BigDecimal by lazy { intent.getSerializableExtra("payMoney") as BigDecimal }
    /**
     * Defaults to 1 when absent, and the same value goes to both the quote request and
     * openInvoice.
     */
    private val invoiceTypeExtra: Int by lazy { intent.getIntExtra("invoiceType", 1) }
    /**
     * Stays null until invoiceQuoteConfigSuccess runs; if the button is pressed before then,
     * openInvoice receives a null point and category.
     */
    private var mInvoiceQuote: InvoiceQuote? = null

    override fun initPresenter(): EditInvoiceInfoPresenter = EditInvoiceInfoPresenter(this)

    override fun initialize() {
        // The reply does not come back from this call; it arrives later through
        // invoiceQuoteConfigSuccess.
        presenter.invoiceQuoteConfig(invoiceTypeExtra)

        // These listeners act only when a box becomes checked. Unchecking, including the uncheck
        // done by the other box's listener, changes no layout, so the most recently checked kind
        // decides which rows are shown.
        cb_regular_invoice.setOnCheckedChangeListener { _, isChecked ->
            run {
                if (isChecked) {
                    cb_special_invoice.isChecked = false
                    invoice_title_layout.visible()
                    register_address_layout.gone()
                    register_phone_layout.gone()
                    bank_card_layout.gone()
                    bank_account_layout.gone()
                    // For a regular invoice, the tax number row follows the enterprise box.
                    if (cb_enterprise.isChecked) {
                        tax_number_layout.visible()
                    } else {
                        tax_number_layout.gone()
                    }
                }
            }
        }
        cb_special_invoice.setOnCheckedChangeListener { _, isChecked ->
            run {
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
        }
        // Swaps the name label and hint between enterprise and personal wording, and shows or
        // hides the tax row whichever invoice kind is checked.
        cb_enterprise.setOnCheckedChangeListener { _, isChecked ->
            run {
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
        }

        et_pay_money.text = Utils.getMoneyString(totalPayMoney)
    }

    override fun invoiceQuoteConfigSuccess(invoiceQuote: InvoiceQuote) {
        mInvoiceQuote = invoiceQuote
        // toPlainString keeps the scale, so a point of 6 shows as "6%" but 6.00 shows as "6.00%".
        rb_invoice_1.text = String.format("%s，税点%s", invoiceQuote.category, "${invoiceQuote.point?.toPlainString()}" + "%")
    }

    override fun openInvoiceSuccess() {
        // The same code 441 is matched in onActivityResult.
        ActivityUtils.newInstance(this)
                .navigation(OpenSuccessActivity::class.java, 441)
    }

    override fun getLayoutResId(): Int = R.layout.activity_edit_invoice_info

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as leaving the success screen with back, keeps this screen open.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                441 -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first empty one, so each click shows at most
     * one toast. If neither invoice box is checked, nothing is checked and the invoice type sent
     * is null.
     */
    fun onBtnClick(view: View) {
        val enterpriseName = et_enterprise_name.text.toString().trim()
        val taxNumber = et_tax_number.text.toString().trim()
        val registerAddress = et_register_address.text.toString().trim()
        val registerPhone = et_register_phone.text.toString().trim()
        val bankCardNo = et_bank_card.text.toString().trim()
        val bankAccount = et_back_account.text.toString().trim()
        if (cb_regular_invoice.isChecked) {
            if (cb_enterprise.isChecked) {
                if (enterpriseName.isEmpty()) {
                    ToastUtils.show("请输入单位名称")
                    return
                }
                if (taxNumber.isEmpty()) {
                    ToastUtils.show("请输入税号")
                    return
                }
            } else {
                if (enterpriseName.isEmpty()) {
                    ToastUtils.show("请输入开票人姓名")
                    return
                }
            }
        }
        if (cb_special_invoice.isChecked) {
            if (enterpriseName.isEmpty()) {
                ToastUtils.show("请输入单位名称")
                return
            }
            if (taxNumber.isEmpty()) {
                ToastUtils.show("请输入税号")
                return
            }
            if (registerAddress.isEmpty()) {
                ToastUtils.show("请输入注册地址")
                return
            }
            if (registerPhone.isEmpty()) {
                ToastUtils.show("请输入注册电话")
                return
            }
            if (bankCardNo.isEmpty()) {
                ToastUtils.show("请输入开户银行")
                return
            }
            if (bankAccount.isEmpty()) {
                ToastUtils.show("请输入银行账号")
                return
            }
        }

        // Every field is sent as trimmed text, even when its row is hidden. The enterprise flag is
        // 1 when the box is checked and 2 otherwise.
        presenter.openInvoice(
                orderId, invoiceTypeExtra, totalPayMoney.toPlainString(), currentInvoiceType(),
                mInvoiceQuote?.point?.toPlainString(), mInvoiceQuote?.category,
                if (cb_enterprise.isChecked) 1 else 2,
                bankCardNo, bankAccount, registerAddress, taxNumber, registerPhone, enterpriseName)
    }

    /**
     * 发票类型，1=专票；2=普票
     */
    private fun currentInvoiceType(): Int? = if (cb_regular_invoice.isChecked) {
        // Regular is tested first, so if both boxes were somehow checked the result would be 2.
        2
    } else if (cb_special_invoice.isChecked) {
        1
    } else {
        null
    }
}
