/*
 * Collects invoice details for a service order and submits the invoice request. On start it
 * fetches the company's saved billing details to prefill the text fields, and loads the service
 * point rules for cateId into a list whose chosen rule is kept in mInvoiceQuote. The regular and
 * special checkboxes uncheck each other and switch which field groups show, while the enterprise
 * checkbox switches between company and personal wording. onBtnClick validates the fields for the
 * chosen type and posts them through openInvoice, then opens a success screen with request code
 * 441; an OK result from it closes this screen with OK as well.
 */
package com.garbenor.office.user.ui.mine.invoice.server

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import cn.sinata.base.MyBaseActivity
import com.garbenor.office.user.R
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.garbenor.office.user.adapter.PointServerAdapter
import com.garbenor.office.user.entity.CompanyInfo
import com.garbenor.office.user.entity.add_server.InvoiceQuoteServer
import com.garbenor.office.user.entity.add_server.InvoiceQuoteServerData
import com.garbenor.office.user.ui.mine.invoice.OpenSuccessActivity
import com.garbenor.office.user.utils.netUtls.Api
import com.garbenor.office.user.utils.netUtls.callNet
import com.garbenor.office.user.utils.netUtls.getMapByAny
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.Utils
import kotlinx.android.synthetic.main.activity_edit_invoice_info.*
import java.math.BigDecimal

class EditInvoiceInfoServerActivity : MyBaseActivity() {

    /*获取上级页面的订单ID*/
    private val orderId: String? by lazy {
        intent.getStringExtra("orderId")
    }

    /*获取上级页面服务产品ID*/
    private val cateId: String? by lazy {
        intent.getStringExtra("cateId")
    }

    /*当前选中的服务扣点规则*/
    var mInvoiceQuote: InvoiceQuoteServerData? = null

    /*税费规则适配器*/
    var adapter: PointServerAdapter = PointServerAdapter()

    /*获取上级页面开票金额*/
    private val totalPayMoney: BigDecimal by lazy {
        // The caller must put a BigDecimal under "payMoney": the non-null cast fails on first
        // access if the extra is absent or of another type.
        intent.getSerializableExtra("payMoney") as BigDecimal
    }

    /*发票类型*/
    private val invoiceType: Int by lazy {
        // Falls back to 1 when the caller passed no invoiceType.
        intent.getIntExtra("invoiceType", 1)
    }

    override fun setContentView() {
        setContentView(R.layout.activity_edit_invoice_info)
    }

    override fun initView() {
        setTitleText("填写开票信息")
        // Both network requests start here and fill the views in their callbacks, so the fields
        // and the list stay empty until the responses arrive.
        recycler_view_invoice.visible()
        callCompany()
        recycler_view_invoice.layoutManager = LinearLayoutManager(this)
        recycler_view_invoice.adapter = adapter
        radio_group.gone()
        callPoint(cateId)
        // Checking regular unchecks special, but unchecking a box never re-checks the other, so
        // both can end up unchecked; selectedInvoiceType then returns null. The tax number row
        // follows the enterprise box only while regular is checked.
        cb_regular_invoice.setOnCheckedChangeListener() { _: CompoundButton, b: Boolean ->
            if (b) {
                cb_special_invoice.isChecked = false
                invoice_title_layout.visible()
                register_address_layout.gone()
                register_phone_layout.gone()
                bank_card_layout.gone()
                bank_account_layout.gone()
                if (cb_enterprise.isChecked) {
                    tax_number_layout.visible()
                } else {
                    tax_number_layout.gone()
                }
            }
        }
        // Special needs every registration and bank field plus the tax number, so those rows are
        // shown and the title row is hidden.
        cb_special_invoice.setOnCheckedChangeListener() { _: CompoundButton, b: Boolean ->
            if (b) {
                cb_regular_invoice.isChecked = false
                invoice_title_layout.gone()
                register_address_layout.visible()
                register_phone_layout.visible()
                bank_card_layout.visible()
                bank_account_layout.visible()
                tax_number_layout.visible()
            }
        }
        // Switches the name label and hint between company and personal wording and shows or hides
        // the tax number row, whichever invoice type is checked.
        cb_enterprise.setOnCheckedChangeListener() { _: CompoundButton, b: Boolean ->
            if (b) {
                tax_number_layout.visible()
                tv_enterprise_name_label.text = "单位名称"
                et_enterprise_name.setHint("请输入单位名称，最多50字")
            } else {
                tax_number_layout.gone()
                tv_enterprise_name_label.text = "个人姓名"
                et_enterprise_name.setHint("请输入个人姓名")
            }
        }
        // The amount is shown read-only here and is sent unchanged as "money" in openInvoice.
        et_pay_money.text = Utils.getMoneyString(totalPayMoney)
    }

    /*获取企业开票信息*/
    private fun callCompany() {
        val param = getMapByAny()
        // All six fields are filled whatever type is checked, so hidden fields keep these values
        // and are still sent on submit.
        callNet(this@EditInvoiceInfoServerActivity, Api.increment_billInfomation, param = param) { json ->
            val infoData: CompanyInfo = gson.fromJson(json, CompanyInfo::class.java)
            et_enterprise_name.setText(infoData.data.company)
            et_tax_number.setText(infoData.data.codes)
            et_register_address.setText(infoData.data.address)
            et_register_phone.setText(infoData.data.invoiceTel)
            et_bank_card.setText(infoData.data.bankDeposit)
            et_back_account.setText(infoData.data.bankAccount)
        }
    }

    /*获取服务扣点的规则*/
    private fun callPoint(catId: String?) {
        val param = getMapByAny()
        // A missing cateId is put into the request as null rather than left out.
        param["cateId"] = catId
        callNet(this@EditInvoiceInfoServerActivity, Api.point, param = param) { body ->
            val infoData: InvoiceQuoteServer = gson.fromJson(body, InvoiceQuoteServer::class.java)
            // The first rule is the default selection, so submitting without tapping a row still
            // sends a point and category. An empty rule list leaves no selection.
            mInvoiceQuote = infoData.data.firstOrNull()
            // addAll appends to what the adapter already holds; callPoint runs once, from
            // initView.
            adapter.data.addAll(infoData.data)
            adapter.notifyDataSetChanged()
            // The click listener is attached only once the rules have loaded. A tap stores the row
            // as selectPosition, refreshes the list and makes that row the rule sent on submit.
            adapter.setOnItemClickListener { _, position ->
                adapter.selectPosition = position
                adapter.notifyDataSetChanged()
                mInvoiceQuote = adapter.data[ position ]
            }
        }
    }

    override fun setOnclick() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK, such as backing out of the success screen, leaves this screen
        // open.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // 441 matches the request code used to open OpenSuccessActivity in onBtnClick, so
            // success is passed on to the previous screen.
            441 -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    //提交填写的开票信息
    fun onBtnClick(view: View) {
        val enterpriseName = String.format("%s", et_enterprise_name.text).trim()
        val taxNumber = String.format("%s", et_tax_number.text).trim()
        val registerAddress = String.format("%s", et_register_address.text).trim()
        val registerPhone = String.format("%s", et_register_phone.text).trim()
        val bankCard = String.format("%s", et_bank_card.text).trim()
        val bankAccount = String.format("%s", et_back_account.text).trim()
        // Only the checked type is validated; with neither box checked no field is checked and the
        // request is sent with a null type.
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
        // A special invoice requires all six fields, checked in order, and only the first empty
        // one is reported.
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
            if (bankCard.isEmpty()) {
                ToastUtils.show("请输入开户银行")
                return
            }
            if (bankAccount.isEmpty()) {
                ToastUtils.show("请输入银行账号")
                return
            }
        }
        // rise is 1 for an enterprise title and 2 for a personal one. money is the BigDecimal's
        // toString, so 100.50 is sent as "100.50" with its scale kept. point and invoice_category
        // are null when no rule was loaded.
        openInvoice(
            orderId,
            invoiceType,
            totalPayMoney.toString(),
            selectedInvoiceType(),
            mInvoiceQuote?.tax_point?.toString(),
            mInvoiceQuote?.category,
            if (cb_enterprise.isChecked) 1 else 2,
            bankCard,
            bankAccount,
            registerAddress,
            taxNumber,
            registerPhone,
            enterpriseName
        ) {
            // Request code 441 routes the success screen's result back to onActivityResult.
            ActivityUtils.newInstance(this@EditInvoiceInfoServerActivity)
                    .navigation(OpenSuccessActivity::class.java, 441)
        }
    }

    /*提交开票申请*/
    private fun openInvoice(
        orderId: String?,//订单ID
        invoiceType: Int,//发票类型
        money: String,//开票金额
        type: Int?,//是否为增票
        point: String?,//服务手续费
        invoiceCategory: String?,//开票类型
        rise: Int,//是否个人
        bankCard: String,//开户行
        backAccount: String?,//银行账号
        registerAddress: String,//注册地址
        taxNumber: String,//税号
        registerPhone: String,//注册电话号码
        enterpriseName: String,//单位名称
        function: () -> Unit//提交成功后的回调
    ) {
        // Every field is sent whatever the invoice type. The bank name goes under "opening_bank",
        // the account number under "bank" and the tax number under "duty".
        val param = getMapByAny().apply {
            set("order_id", orderId)
            set("money", money)
            set("type", type)
            set("point", point)
            set("rise", rise)
            set("invoice_category", invoiceCategory)
            set("duty", taxNumber)
            set("invoice_name", enterpriseName)
            set("opening_bank", bankCard)
            set("bank", backAccount)
            set("address", registerAddress)
            set("mobile", registerPhone)
        }
        // The response body is ignored, and the callback passed by onBtnClick runs from callNet's
        // callback.
        callNet(this@EditInvoiceInfoServerActivity, Api.orderSure, param = param) { _ ->
            function()
        }
    }

    /*普通发票为2，专用发票为1，都未选中为null*/
    private fun selectedInvoiceType(): Int? {
        // Regular is checked first, so it would win if both boxes were checked, although the
        // listeners keep them from both being checked.
        if (cb_regular_invoice.isChecked) {
            return 2
        }
        if (cb_special_invoice.isChecked) {
            return 1
        }
        return null
    }
}
