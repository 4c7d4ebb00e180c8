/*
 * Displays one service order, loaded by id through the presenter, and switches its sections and
 * bottom buttons by order status, adding contract and invoice rows when the order has a type.
 * Presenter callbacks come back into this view: load success fills the screen, while cancel
 * success and the quote or payment results trigger a reload and tell observers the list position
 * this screen was opened with. The cached mOrderDetails is written only on load success and read
 * by the bottom-button handler and the quote callback, so those rely on an earlier successful
 * load. Both the invoice and payment screens start with REQUEST_CODE_PAY, so one result branch
 * handles both.
 */
package com.garbenor.office.user.ui.mine.appoint.service

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.garbenor.myoffice.ui.buy.PayOrderActivity
import com.garbenor.myoffice.utils.gone
import com.garbenor.myoffice.utils.visible
import com.garbenor.myoffice.utils.UIUtils
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.ServiceOrderDetailsContract
import com.garbenor.office.user.entity.mine.ServiceOrderDetails
import com.garbenor.office.user.entity.mine.ServiceQuote
import com.garbenor.office.user.presenter.ServiceOrderDetailsPresenter
import com.garbenor.office.user.utils.AppConfig
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.Utils
import com.valrinor.framework.utils.glid.GlideUtils
import com.valrinor.framework.utils.observer.ObserverManager
import kotlinx.android.synthetic.main.activity_service_order_details.*
import java.text.SimpleDateFormat
import java.util.Locale

class ServiceOrderDetailsActivity : BaseActivity<ServiceOrderDetailsPresenter>(),
    ServiceOrderDetailsContract.View {

    companion object {
        /**
         * Treated as minutes: it is multiplied by 60 * 1000 and added to sure_time in
         * milliseconds, e.g. sure_time 100 gives 100000 + 600000 = 700000 as maxTime.
         */
        const val OUT_TIME = 10
        /**
         * Shared by the invoice and payment launches; onActivityResult reloads only for this code.
         */
        const val REQUEST_CODE_PAY = 4221
        const val REQUEST_CODE_RENEW = 4222
    }

    /**
     * Stays null until the first load succeeds, so the extras built from it are null before then.
     */
    private var mOrderDetails: ServiceOrderDetails? = null
    /**
     * Server times are in seconds and are multiplied by 1000 before formatting; this pattern gives
     * the full date and minute.
     */
    private val dataFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
    /**
     * Month and day only, used for the appointment time while the order awaits its meeting.
     */
    private val dataFormat1 = SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA)
    /**
     * Defaults to 0 when the extra is absent; it only tells observers which list row changed.
     */
    private val position by lazy {
        intent.getIntExtra("position",0)
    }
    /**
     * Read once on first use, so later reloads reuse this id even after onNewIntent.
     */
    private val orderId by lazy {
        intent.getStringExtra("orderId")
    }

    override fun initPresenter(): ServiceOrderDetailsPresenter = ServiceOrderDetailsPresenter(this)

    override fun initialize() {
        refreshData()
    }

    /**
     * Reloads the order with the id already cached by orderId.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        refreshData()
    }

    private fun refreshData(){
        presenter.loadOrderDetails(orderId)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Adds a single refresh item shown in the action bar.
        menu?.add("刷新")?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Every selected item reloads, since the handler does not check which item was chosen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        refreshData()
        return super.onOptionsItemSelected(item)
    }

    override fun loadOrderDetailsSuccess(orderDetails: ServiceOrderDetails) {
        this.mOrderDetails = orderDetails
        tv_user_info.text=orderDetails.user_name
        tv_user_phone.text=orderDetails.mobile
        tv_address.text=orderDetails.address
        // A null create_time falls back to 0 before the seconds are scaled to milliseconds.
        tv_order_time.text = String.format("下单时间    %s",dataFormat.format((orderDetails.create_time ?: 0L) * 1000L))
        GlideUtils.loadRoundImage(this, orderDetails.increment_cover, iv_service_cover, 4)
        tv_service_name.text = orderDetails.increment_name
        tv_product_total.text = Utils.getMoneyString(orderDetails.money)
        tv_remark.text = orderDetails.remark
        tv_order_number.text = orderDetails.order
        tv_order_money.text = Utils.getMoneyString(orderDetails.money)
        tv_deduction_money.text = Utils.getMoneyString(orderDetails.coupon_money)
        tv_pay_money.text = Utils.getMoneyString(orderDetails.pay_money)
        tv_order_time1.text = dataFormat.format((orderDetails.create_time ?: 0) * 1000L)
        tv_pay_time.text = dataFormat.format((orderDetails.pay_time ?: 0) * 1000L)
        tv_appoint_name.text = orderDetails.user_name
        tv_appoint_phone.text = orderDetails.mobile
        // has_contract 1 shows 否; any other value, null included, shows 是.
        tv_contract.text = if (orderDetails.has_contract?.equals(1) == true){"否"}else{"是"}
        // Statuses 1 and 2 build the same layout. Only status 3 shows the bottom buttons. Any
        // other value leaves visibility as it was before.
        when (orderDetails.status){
            1 ->{//待面谈
                tv_desc_1.visible()
                tv_quoted_price.visible()
                tv_product_total.gone()
                quoted_price_layout.gone()
                order_info_layout.gone()
                bottom_layout.gone()
                tv_desc_2.text = "待面谈"
                tv_desc_1.text = String.format("预约时间：%s",dataFormat1.format((orderDetails.order_time ?: 0) * 1000L))
                top_layout.setBackgroundColor(resources.getColor(R.color.color_c4af8d))
            }
            2 ->{
                tv_desc_1.visible()
                tv_quoted_price.visible()
                tv_product_total.gone()
                quoted_price_layout.gone()
                order_info_layout.gone()
                bottom_layout.gone()
                tv_desc_2.text = "待面谈"
                tv_desc_1.text = String.format("预约时间：%s",dataFormat1.format((orderDetails.order_time ?: 0) * 1000L))
                top_layout.setBackgroundColor(resources.getColor(R.color.color_c4af8d))
            }
            3 ->{//待支付
                tv_desc_1.gone()
                tv_quoted_price.gone()
                tv_product_total.visible()
                quoted_price_layout.visible()
                order_info_layout.gone()
                bottom_layout.visible()
                tv_bottom_left.visible()
                tv_bottom_right.visible()
                tv_bottom_left.text = "取消订单"
                tv_bottom_right.text = "确认并支付"
                tv_desc_2.text = "待支付"
                top_layout.setBackgroundColor(resources.getColor(R.color.color_c4af8d))
            }
            4 ->{//已完成
                tv_desc_1.gone()
                tv_quoted_price.gone()
                tv_product_total.visible()
                quoted_price_layout.visible()
                order_info_layout.visible()
                bottom_layout.gone()
                tv_desc_2.text = "已完成"
                top_layout.setBackgroundColor(resources.getColor(R.color.color_d0d0d0))
            }
            5 ->{//已取消
                tv_desc_1.gone()
                tv_quoted_price.gone()
                tv_product_total.visible()
                quoted_price_layout.visible()
                order_info_layout.gone()
                bottom_layout.gone()
                tv_desc_2.text = "已取消"
                top_layout.setBackgroundColor(resources.getColor(R.color.color_d0d0d0))
            }
        }
        // Null or 0 type hides both contract and invoice sections; type 1 shows the registered
        // address, phone and bank rows; any other nonzero type shows the invoice title row
        // instead.
        if(orderDetails.type == null || orderDetails.type ==0){
            contract_layout.gone()//是否有合同列表
            invoice_layout.gone()//发票信息列表
        }else{
            contract_layout.visible()//是否有合同列表
            invoice_layout.visible()//发票信息列表
            // Uses the same 1 → 否 mapping as tv_contract.
            tv_has_contract.text = if(orderDetails.has_contract == 1) "否" else "是"
            if(orderDetails.type == 1){
                invoice_title_layout.gone()
                register_address_layout.visible()
                register_phone_layout.visible()
                bank_card_layout.visible()
                bank_account_layout.visible()
            }else{
                invoice_title_layout.visible()
                register_address_layout.gone()
                register_phone_layout.gone()
                bank_card_layout.gone()
                bank_account_layout.gone()
            }
            // Type 1 forces the company heading and tax number even when rise is not 1.
            if(orderDetails.rise == 1||orderDetails.type == 1){//单位抬头显示纳税人识别号
                tax_number_layout.visible()
                tv_head_type.text = "企业单位"
                tv_name_label.text = "单位名称"
            }else{
                tax_number_layout.gone()
                tv_head_type.text = "个人单位"
                tv_name_label.text = "个人名称"
            }
            tv_name.text = orderDetails.invoice_name//名称
            tv_tax_number.text = orderDetails.duty//税号
            et_register_address.text = orderDetails.invoice_address//注册地址
            et_register_phone.text = orderDetails.invoice_mobile//注册电话
            et_bank_card.text = orderDetails.opening_bank
            et_back_account.text = orderDetails.bank
            // Joins category and rate, e.g. point 6 gives "category，6%".
            tv_invoice.text = String.format("%s，%s",orderDetails.invoice_category,"${orderDetails.point}%")
        }
    }

    override fun cancelOrderSuccess() {
        // Reloads so the status switches to the cancelled layout, then tells observers the
        // position of the cancelled order.
        refreshData()
        ObserverManager.getInstance().notifyObserver("SERVICE_ORDER_CANCEL",position)
    }

    override fun confirmQuoteSuccess(data: ServiceQuote) {
        // Passes the quote plus the payment deadline computed from sure_time and OUT_TIME; the
        // request code makes a successful return reload like a payment.
        ActivityUtils.newInstance(this).putExtra("serviceQuote",data)
                .putExtra("payMoney",mOrderDetails?.money).putExtra("orderId",orderId)
                .putExtra("maxTime",(mOrderDetails?.sure_time?:0) * 1000 + OUT_TIME * 60 * 1000)
                .navigation(ServiceOrderInvoiceActivity::class.java,REQUEST_CODE_PAY)
    }

    override fun getLayoutResId(): Int =  R.layout.activity_service_order_details

    /**
     * Shows a confirmation first; the presenter cancels only when the dialog's positive button is
     * pressed.
     */
    fun bottomLeftClick(view: View){
        UIUtils.simpleDialog1(this, "确认要取消该订单吗？",
            DialogInterface.OnClickListener { _, _ ->
                presenter.cancelOrder(orderId)
            })
    }

    fun bottomRightClick(view: View){
        // has_contract 0 takes the quote confirmation path, whose success opens the invoice
        // screen; any other value, or details not yet loaded, goes straight to payment.
        if(mOrderDetails?.has_contract == 0){
            UIUtils.simpleDialog1(this, "确认要预约该订单吗？",
                    DialogInterface.OnClickListener { _, _ ->
                        presenter.confirmQuote(orderId)
                    })
        }else{
            // Opens payment as type 3 with the order amount, deadline, whether the user pays as a
            // company, and the coupon type to preselect.
            ActivityUtils.newInstance(this)
                    .putExtra("orderId",orderId)
                    .putExtra("payOrderType",3)
                    .putExtra("payMoney",mOrderDetails?.money)
                    .putExtra("maxTime",(mOrderDetails?.sure_time?:0) * 1000 + OUT_TIME * 60 * 1000)
                    .putExtra("isCompanyPay", AppConfig.instance.user.isCompanyPerson())
                    .putExtra("selectCouponType",mOrderDetails?.coupon_type).navigation(PayOrderActivity::class.java, REQUEST_CODE_PAY)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the screen unchanged.
        if(resultCode != Activity.RESULT_OK)return
        // Both invoice and payment results arrive here, so each reloads the status and notifies
        // observers with this order's position.
        if(requestCode == REQUEST_CODE_PAY){
            refreshData()
            ObserverManager.getInstance().notifyObserver("SERVICE_ORDER_PAY",position)
        }
    }
}
