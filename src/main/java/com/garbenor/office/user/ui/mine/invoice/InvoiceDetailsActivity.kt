/*
 * Shows the details of one invoice, whose id is read from the launching intent and passed to the
 * presenter once the activity initializes. The presenter answers through
 * loadInvoiceDetailsSuccess. That method switches sections between the special and regular invoice
 * layouts and between the enterprise and personal layouts, then fills in the text fields.
 */
package com.garbenor.office.user.ui.mine.invoice

import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.InvoiceDetailsContract
import com.garbenor.office.user.entity.mine.InvoiceDetails
import com.garbenor.office.user.presenter.InvoiceDetailsPresenter
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.Utils
import kotlinx.android.synthetic.main.activity_invoice_details.*
import java.text.SimpleDateFormat
import java.util.Locale

class InvoiceDetailsActivity : BaseActivity<InvoiceDetailsPresenter>(), InvoiceDetailsContract.View {

    /**
     * Fixed pattern with minute precision. It is only used to render the request time in
     * loadInvoiceDetailsSuccess.
     */
    private val dataFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    /**
     * Read lazily on first use in initialize. If the extra is missing, null is passed to the
     * presenter unchanged.
     */
    private val invoiceId by lazy { intent.getStringExtra("invoiceId") }

    override fun getLayoutResId(): Int = R.layout.activity_invoice_details

    override fun initPresenter(): InvoiceDetailsPresenter? {
        return InvoiceDetailsPresenter(this)
    }

    override fun initialize() {
        presenter.loadInvoiceDetails(invoiceId)
    }

    override fun loadInvoiceDetailsSuccess(invoiceDetails: InvoiceDetails) {
        //发票类型  1专票
        if (invoiceDetails.type == 1) {
            // Every view is set explicitly in both branches, so the screen is correct whatever the
            // XML default visibility is.
            invoice_title_layout.gone()
            cb_special_invoice.visible()
            cb_regular_invoice.gone()
            register_address_layout.visible()
            register_phone_layout.visible()
            bank_card_layout.visible()
            bank_account_layout.visible()
        } else {
            invoice_title_layout.visible()
            cb_special_invoice.gone()
            cb_regular_invoice.visible()
            register_address_layout.gone()
            register_phone_layout.gone()
            bank_card_layout.gone()
            bank_account_layout.gone()
        }

        // 1企业，专票也按企业显示
        if (invoiceDetails.rise == 1 || invoiceDetails.type == 1) {
            cb_enterprise.visible()
            cb_not_enterprise.gone()
            tax_number_layout.visible()
            tv_enterprise_name_label.text = "单位名称"
        } else {
            cb_enterprise.gone()
            cb_not_enterprise.visible()
            tax_number_layout.gone()
            tv_enterprise_name_label.text = "个人名称"
        }
        et_enterprise_name.text = invoiceDetails.invoice_name
        et_tax_number.text = invoiceDetails.duty
        et_register_address.text = invoiceDetails.address
        et_register_phone.text = invoiceDetails.mobile
        et_bank_card.text = invoiceDetails.opening_bank
        et_back_account.text = invoiceDetails.bank
        // A null point leaves nothing after the label. toPlainString keeps a value such as 1E+1
        // printed as "10%" instead of in scientific notation.
        rb_invoice_1.text = String.format("%s，税点%s", invoiceDetails.invoice_category, invoiceDetails.point?.let { it.toPlainString() + "%" } ?: "")
        et_pay_money.text = Utils.getMoneyString(invoiceDetails.money)
        // create_time is treated as seconds and multiplied into milliseconds. A null time falls
        // back to 0 and so shows the epoch in the device time zone.
        tv_request_time.text = dataFormat.format((invoiceDetails.create_time ?: 0L) * 1000)
        // 状态 1待开票
        if (invoiceDetails.status == 1) {
            tv_open_state.setText("待开票")
        } else {
            tv_open_state.setText("已开票")
        }
    }
}
