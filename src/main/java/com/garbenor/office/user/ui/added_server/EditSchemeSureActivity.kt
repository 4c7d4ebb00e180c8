/*
 * Shows one value-added service order, fetched by its order id from the intent, as a confirmation
 * sheet. The top banner, bottom buttons and record lists are shown or hidden by the order's status
 * and use type. callDetail loads the detail and stores company, category, use type and pay
 * deadline in fields, and the click handlers in setOnclick read those fields. The main button's
 * label decides its action: it either fetches service content and opens the payment screen, or
 * opens a time picker and then a goods dialog whose choice is sent as an exchange. onRestart
 * clears the list and reloads, so the sheet reflects changes made on screens opened from here.
 */
package com.garbenor.office.user.ui.added_server

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.sinata.base.MyBaseActivity
import cn.sinata.utils.DateUtil
import cn.sinata.utils.callPhone
import cn.sinata.utils.clickDelay
import cn.sinata.utils.doubleTwo
import cn.sinata.utils.gone
import cn.sinata.utils.setColorBold
import cn.sinata.utils.visible
import com.garbenor.myoffice.ui.buy.PayOrderServerActivity
import com.garbenor.myoffice.utils.OfficeClient
import com.garbenor.myoffice.utils.citypickerview.picker.widget.listener.OnTimeSelectListener
import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.EditSchemesListAdapter
import com.garbenor.office.user.adapter.ExchangeInfoAdapter
import com.garbenor.office.user.adapter.OrderExchangeAdapter
import com.garbenor.office.user.adapter.OrderInfoAdapter
import com.garbenor.office.user.entity.add_server.DuHuanItem
import com.garbenor.office.user.entity.add_server.ExchangeBean
import com.garbenor.office.user.entity.add_server.ExchangeBeanData
import com.garbenor.office.user.entity.add_server.OrderInfoBean
import com.garbenor.office.user.entity.add_server.SchemeDetailBean
import com.garbenor.office.user.entity.add_server.SchemeDetailBeanData
import com.garbenor.office.user.entity.add_server.SchemeDetailDataX
import com.garbenor.office.user.utils.DialogUtil
import com.garbenor.office.user.utils.netUtls.Api
import com.garbenor.office.user.utils.netUtls.callNet
import com.garbenor.office.user.utils.netUtls.getMapByAny
import com.valrinor.framework.utils.ActivityUtils
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.activity_edit_scheme_sure.*
import kotlinx.android.synthetic.main.item_dialog_exchange_product.view.*
import org.jetbrains.anko.startActivity

class EditSchemeSureActivity : MyBaseActivity() {
    override fun setContentView() {
        setContentView(R.layout.activity_edit_scheme_sure)
    }

    /**
     * Order id read lazily from the intent; every request here sends it as orderId, and it may be
     * null if the extra is missing.
     */
    val id by lazy {
        intent.getStringExtra("id")
    }
    /**
     * Fields below start as empty or zero and are filled only when callDetail's response arrives;
     * until then the click handlers would send these defaults.
     */
    var scBean: SchemeDetailBean? = null
    var company_id = ""
    var cate = ""
    var cateId = ""
    var cateName = ""
    var useType = 0
    var payEndTime = 0L

    /**
     * Optional title extra; when non-empty it replaces the default title, though settopUI may
     * replace it again for some statuses.
     */
    val titlet by lazy {
        intent.getStringExtra("title")
    }

    val editSchemeAdapter by lazy { EditSchemesListAdapter() }
    val orderInfoAdapter by lazy { OrderInfoAdapter() }
    val orderExChangeAdapter by lazy { OrderExchangeAdapter() }

    /**
     * Sets the default title first so that a non-empty intent title can override it.
     */
    override fun initView() {
        setTitleText("增值服务方案")
        titlet.run {
            if (!isNullOrEmpty()) {
                setTitleText(titlet)
            }
        }
        // A null entry is put at position 0 before any fetched rows, and onRestart re-adds it
        // after clearing, so the fetched rows always follow it.
        editSchemeAdapter.edit = false
        editSchemeAdapter.data.add(0, null)
        recycler_view.run {
            layoutManager = LinearLayoutManager(this@EditSchemeSureActivity)
            adapter = editSchemeAdapter
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
        //使用记录
        recycler_view_order_info.run {
            layoutManager = LinearLayoutManager(this@EditSchemeSureActivity)
            adapter = orderInfoAdapter
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
        //兑换记录
        recycler_view_exchange.run {
            layoutManager = LinearLayoutManager(this@EditSchemeSureActivity)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = orderExChangeAdapter
        }
        // Loading starts only after all three lists have their adapters, because the response
        // fills them directly.
        callDetail()
    }

    /**
     * Clears and rebuilds the scheme list before reloading, so that returning from a pushed screen
     * does not append a second copy of the rows.
     */
    override fun onRestart() {
        super.onRestart()
        editSchemeAdapter.data.clear()
        editSchemeAdapter.data.add(0, null)
        callDetail()
    }

    /**
     * Requests the order detail; the callback fills the header, greeting, scheme rows, total,
     * service period, contact and record lists, and copies the values the click handlers need into
     * fields.
     */
    private fun callDetail() {
        val map = getMapByAny()
        map["orderId"] = id
        callNet(this, Api.programmeDetail, map) { result ->
            val bean = gson.fromJson(result, SchemeDetailBean::class.java)
            scBean = bean
            // settopUI runs before the record lists are filled, because it is the only place that
            // makes ll_order_use_info visible, which is checked further down.
            settopUI(bean.data)
            tv_title_scheme.text = "${bean.data.data.cate_name}服务确认单"
            tv_hint_scheme.text = "尊敬的${bean.data.data.company}: \n" +
                    "        感谢您购买${bean.data.data.cate_name}服务，现就服务内容与您确认："
            //粗体显示
            val hint = "尊敬的${bean.data.data.company}: \n" +
                    "        感谢您购买${bean.data.data.cate_name}服务，现就服务内容与您确认："
            // The bold span starts right after the five-character phrase before the category name
            // and covers exactly that name; for a four-character name it covers four characters
            // starting at that index plus 5.
            hint.run {
                tv_hint_scheme.setColorBold(
                    this,
                    this.indexOf("感谢您购买") + 5,
                    this.indexOf("感谢您购买") + 5 + bean.data.data.cate_name.length
                )
            }
            // Appends the server's rows after the leading null entry, so the adapter's data size
            // is one more than the row count.
            editSchemeAdapter.run {
                oneOrderType = bean.data.data.cateId
                useType = bean.data.data.useType
                data.addAll(bean.data.sonList)
                notifyDataSetChanged()
            }

            // The total rows take the colour that follows the list's alternation, based on the
            // data size including the null entry: for 3 rows the size is 4, which is even, so they
            // are white, and for 2 rows the size is 3, which is odd, so they are grey.
            tv_all_money.setBackgroundResource(if (editSchemeAdapter.data.size % 2 == 0) R.color.white else R.color.color_eeeeee)
            tv_all_money_hint.setBackgroundResource(if (editSchemeAdapter.data.size % 2 != 0) R.color.color_eeeeee else R.color.white)
            tv_remark.text = bean.data.data.remark
            // Shows placeholder text when the remark is null or empty.
            if (bean.data.data.remark.isNullOrEmpty()) {
                tv_remark.text = "暂无备注"
            }
            tv_all_money.text = editSchemeAdapter.getAllMoney()
            // Timestamps arrive in seconds and are multiplied by 1000 for DateUtil. An end time of
            // 0 means no end date, so only the start date is shown, or a dash if the start is also
            // 0.
            if (bean.data.data.serverEndTime == 0L) {
                if (bean.data.data.serverStartTime == 0L) {
                    tv_time_hint.text = "本次订购服务生效时间：--"
                } else {
                    tv_time_hint.text = "本次订购服务生效时间：" + DateUtil.getTime(
                        "yyyy年MM月dd日",
                        bean.data.data.serverStartTime * 1000
                    )
                }
            } else {
                tv_time_hint.text =
                    "本次订购服务期间：\n${DateUtil.getTime("yyyy年MM月dd日", bean.data.data.serverStartTime * 1000)}" +
                            "至${DateUtil.getTime("yyyy年MM月dd日", bean.data.data.serverEndTime * 1000)}"
            }
            tv_phone.text = "行政管家 " + bean.data.data.user_name
            // The contact line dials the manager's mobile number from the response when tapped.
            tv_phone.clickDelay {
                callPhone(this@EditSchemeSureActivity, bean.data.data.mobile)
            }
            company_id = bean.data.data.companyId.toString()
            useType = bean.data.data.useType
            cate = bean.data.data.orderType.toString()
            cateId = bean.data.data.cateId
            cateName = bean.data.data.cate_name
            // A null pay deadline becomes 0 and is then passed on as maxTime when paying.
            payEndTime = bean.data.data.payEndTime ?: 0

            // The usage and exchange records are loaded only when settopUI made this section
            // visible, that is, for statuses 7 and 8.
            if (ll_order_use_info.visibility == View.VISIBLE) {
                orderInfoAdapter.run {
                    data.clear()
                    data.addAll(
                        createOrderInfo(bean.data.data)
                    )
                    notifyDataSetChanged()
                }
                orderExChangeAdapter.run {
                    data.clear()
                    data.addAll(bean.data.record)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Builds the label/value rows for the order info list in a fixed order. The end-time row is
     * added only when serverEndTime is non-zero, so there are five or six rows.
     */
    private fun createOrderInfo(data: SchemeDetailDataX): MutableList<OrderInfoBean> {
        val list = mutableListOf<OrderInfoBean>()
        list.add(
            OrderInfoBean(
                "订单编号",
                data.orderNum
            )
        )
        list.add(
            OrderInfoBean(
                "下单时间",
                //下单时间
                DateUtil.getTime(
                    "yyyy-MM-dd HH:mm",
                    data.create_time * 1000
                )
            )
        )
        list.add(
            OrderInfoBean(
                "支付方式",
                data.payTypeStr
            )
        )
        list.add(
            OrderInfoBean(
                "支付时间",
                //支付时间
                DateUtil.getTime(
                    "yyyy-MM-dd HH:mm",
                    data.pay_time * 1000
                )
            )
        )
        list.add(
            OrderInfoBean(
                "服务起始时间",
                //服务起始时间
                DateUtil.getTime(
                    "yyyy-MM-dd",
                    data.serverStartTime * 1000
                )
            )
        )
        if (data.serverEndTime != 0L) {
            list.add(
                OrderInfoBean(
                    "服务结束时间",
                    //服务结束时间
                    DateUtil.getTime(
                        "yyyy-MM-dd",
                        data.serverEndTime * 1000
                    )
                )
            )
        }
        return list
    }

    /**
     * Every call first makes the top banner and bottom bar visible, and each status branch then
     * hides what it does not need. Because callDetail runs again on restart, this reset keeps
     * views hidden by an earlier status from staying hidden. Unknown statuses keep both visible
     * with the server's status text.
     */
    private fun settopUI(data: SchemeDetailBeanData) {
        rl_top.visible()
        ll_bottom.visible()
        tv_right_top.text = data.data.statueStr
        when (data.data.status) {
            0 -> {
                rl_top.gone()
            }
            1 -> {
                setTitleText("待报价")
                rl_top.gone()
                ll_bottom.gone()
            }
            2 -> {
                setTitleText("待报价")
                rl_top.gone()
                ll_bottom.gone()
            }
            // For status 3 the main button is labelled for payment, and setOnclick's handler
            // matches on that exact label.
            3 -> {
                rl_top.gone()
                tv_sure.text = "立即支付"
            }
            4 -> {
                setTitleText("待确认对账")
                rl_top.gone()
                ll_bottom.gone()
            }
            // For status 5 with use type 1 the banner shows only centred text. Any other use type
            // shows the remaining quantity and/or duration in the left text.
            5 -> {
                if (data.data.useType == 1) {
                    tv_center_top.text = "已完成"
                    tv_right_top.gone()
                    ll_bottom.gone()
                } else {
                    tv_right_top.text = "已完成"
                    tv_left_top.text = when (data.data.useType) {
                        1 -> {
                            ""
                        }
                        2 -> {
                            "剩余兑换数量：${doubleTwo(data.data.surplusNum)}"
                        }
                        3 -> {
                            "剩余可使用时长：${data.data.surplusLength}"
                        }
                        4 -> {
                            "剩余兑换数量：${doubleTwo(data.data.surplusNum)}" +
                                    "\n剩余可使用时长：${data.data.surplusLength}"
                        }
                        else -> {
                            ""
                        }
                    }
                    ll_bottom.gone()
                }
                rl_top.setBackgroundResource(R.color.color_D0D0D0)
            }
            // For statuses 7 and 8, num is the sum of allowance over the exchange items, or 0 when
            // there are none. The summary uses it for use types 2 and 4, and the record section is
            // shown.
            7, 8 -> {
                setTitleText("详情")
                val num = if (data.dunhuan.isEmpty()) {
                    0
                } else {
                    getAllNum(data.dunhuan)
                }
                val str = when (data.data.useType) {
                    1 -> ""
                    2 -> "本月剩余${num}次"
                    3 -> {
                        "剩余${data.data.surplusLength}天"
                    }
                    4 -> {
                        "剩余${data.data.surplusLength}天,本月剩余${num}次"
                    }
                    else -> ""
                }
                val left = when (data.data.useType) {
                    1 -> ""
                    2 -> {
                        "剩余兑换数量：${doubleTwo(data.data.surplusNum)}"
                    }
                    3 -> {
                        "剩余可使用时长：${data.data.surplusLength}"
                    }
                    4 -> {
                        "剩余兑换数量：${doubleTwo(data.data.surplusNum)}" +
                                "\n剩余可使用时长：${data.data.surplusLength}"
                    }
                    else -> ""
                }
                tv_left_top.text = left
                tv_product_time_all.text = str
                ll_order_use_info.visible()
                tv_thank_hint.gone()
                // Use types 1 and 3 have no bottom actions. For other types the change button is
                // hidden and the main button gets the exchange label, which setOnclick matches.
                if (data.data.useType == 1 || data.data.useType == 3) {
                    ll_bottom.gone()
                } else {
                    tv_change.gone()
                    tv_sure.text = "立即兑换"
                }
                tv_hintsc.visible()
                tv_title_scheme.gone()
                tv_hint_scheme.gone()
                tv_phone.gone()
                // For use type 2 the summary is replaced by a comma-joined list of item name and
                // remaining count; items A with 3 left and B with 1 left give "Ax3,Bx1".
                if (data.data.useType == 2) {
                    var str = ""
                    data.dunhuan.forEach {
                        str = if (str.isEmpty()) {
                            it.increment_name + "x" + it.surplusNumber
                        } else {
                            str + "," + it.increment_name + "x" + it.surplusNumber
                        }
                    }
                    tv_product_time_all.text = str
                }
            }
            9 -> {
                setTitleText("详情")
                tv_right_top.text = "已取消"
                // The cancel time is in seconds and is multiplied by 1000 for formatting.
                tv_left_top.text = "取消时间：${DateUtil.getTime("yyyy-MM-dd", data.data.cancelTime!! * 1000)}"
                rl_top.setBackgroundResource(R.color.color_D0D0D0)
                ll_bottom.gone()
            }
            else -> {

            }
        }
    }

    /**
     * Sums the allowance of every exchange item; an empty list gives 0.
     */
    private fun getAllNum(dunhuan: List<DuHuanItem>): Int {
        var sum = 0
        dunhuan.forEach {
            sum += it.allowance
        }
        return sum
    }

    /**
     * Fetches the service content for a category and passes the raw response text to the callback,
     * which forwards it unparsed as the increment extra of the payment screen.
     */
    fun callIncrement(cateId: String, function: (String) -> Unit) {
        val map = getMapByAny()
        map["cateId"] = cateId
        callNet(this, Api.incrementContent, map) { result ->
            //增值服务的数据
            function(result!!)
        }
    }

    override fun setOnclick() {
        // The action depends on the button's current label as set by settopUI; any other label
        // does nothing.
        tv_sure.clickDelay {
            //支付
            when (tv_sure.text.toString()) {
                "立即支付" -> {
                    // The service content is fetched first, and the payment screen opens only when
                    // it returns. The payment screen gets the order id, the adapter's total as
                    // payMoney, payEndTime as maxTime, the category id as type, and isNumber true
                    // for use types 2 and 4.
                    callIncrement(cateId) { it ->
                        ActivityUtils.newInstance(this@EditSchemeSureActivity)
                            .putExtra("orderId", id)
                            .putExtra("payOrderType", 3)
                            //支付金额
                            .putExtra("payMoney", editSchemeAdapter.getAllMoney()?.toBigDecimal())
                            //支付到期时间
                            .putExtra("maxTime", payEndTime)
                            .putExtra(
                                "isCompanyPay",
                                OfficeClient.instance.getUserInfo().isCompanyPerson()
                            )
                            .putExtra("selectCouponType", 0)
                            //cateId 分类id
                            .putExtra("type", cateId)
                            .putExtra("isNumber", useType == 2 || useType == 4)
                            //增值服务的数据
                            .putExtra("increment", it)
                            .navigation(PayOrderServerActivity::class.java)
                        // This screen closes once the payment screen is started, so it is not
                        // reloaded on return.
                        finish()
                    }
                }
                "立即兑换" -> {
                    // The picker range starts at the current time and ends a fixed offset later.
                    DialogUtil.showTimeDialogDay(
                        this@EditSchemeSureActivity,
                        Calendar.getInstance(),
                        Calendar.getInstance().apply {
                            timeInMillis = System.currentTimeMillis() + 315360000000L
                        },
                        "服务兑换与预约",
                        object : OnTimeSelectListener {
                            override fun onTimeSelected(date: Date, v: View?) {
                                // Minutes and seconds are set to zero, so a pick of 14:37 books
                                // 14:00. Milliseconds are not touched.
                                val c = Calendar.getInstance().apply {
                                    time = date
                                    //分和秒归零
                                    set(Calendar.MINUTE, 0)
                                    set(Calendar.SECOND, 0)
                                }
                                showExchangeProduct(c.timeInMillis)
                            }
                        }
                    )
                }
            }

        }
        // For order type "3" the edit screen opens with this order's data. For other types the
        // order is rejected on the server and a success dialog follows.
        tv_change.clickDelay {
            //变更
            if (this@EditSchemeSureActivity.cate == "3") {
                startActivity<EditSchemeActivity>(
                    "typeOrder" to "3",
                    "orderId" to this@EditSchemeSureActivity.id,
                    "buyType" to this@EditSchemeSureActivity.cate,
                    "cate_name" to this@EditSchemeSureActivity.cateName,
                    "useType" to this@EditSchemeSureActivity.useType
                )
            } else {
                callChange {
                    val dialog = DialogUtil.getDialog(this@EditSchemeSureActivity, R.layout.activity_send_success)
                    val view = DialogUtil.getView(dialog)
                    val tv_sure = view.findViewById<TextView>(R.id.tv_sure_b)
                    // The button on the success dialog dismisses it and then leaves this screen.
                    tv_sure.clickDelay {
                        // Closes the dialog and then this screen once the change is done.
                        dialog.dismiss()
                        onBackPressed()  //变更完成
                    }
                }
            }
        }

    }

    /**
     * Sends the order id to the reject endpoint and runs the callback only on success.
     */
    private fun callChange(function: () -> Unit) {
        val map = getMapByAny()
        map["orderId"] = id
        callNet(this, Api.userReject, map) {
            function()
        }
    }


    /**
     * Builds the goods-choice dialog for an exchange at orderTime, in milliseconds. The list
     * adapter is attached only after the user's exchange data arrives, so the list is empty until
     * then.
     */
    private fun showExchangeProduct(orderTime: Long) {
        val dialog = DialogUtil.getDialog(this, R.layout.item_dialog_exchange_product)
        val view = DialogUtil.getView(dialog)


        view.recy_exchange_product_num.layoutManager = LinearLayoutManager(this)
        val adapter = ExchangeInfoAdapter()
        callExchangeUser(id) {
            adapter.data.addAll(it)
            view.recy_exchange_product_num.adapter = adapter
        }

        view.iv_close_exchange.clickDelay {
            dialog.dismiss()
        }
        // Confirming does nothing while the adapter reports no chosen goods; otherwise the dialog
        // closes and the choice string is sent with the booking time.
        view.tv_sure_exchange.clickDelay {
            //兑换
            if (adapter.getGood().isNotEmpty()){
                dialog.dismiss()
                callMake(orderTime, adapter.getGood())
            }
        }
    }

    /**
     * Fetches the exchange goods for the order and hands the parsed list to the callback.
     */
    private fun callExchangeUser(orderId: String?, function: (List<ExchangeBeanData>) -> Unit) {
        val map = getMapByAny()
        map["orderId"] = orderId
        callNet(this, Api.getExchangeUser, map) { string ->
            val bean = gson.fromJson(string, ExchangeBean::class.java)
            function(bean.data)
        }
    }


    /**
     * Sends the booking time in seconds, so 1700000000000 ms becomes 1700000000, together with the
     * chosen goods string. On success it opens the success screen with type "1" and leaves this
     * screen.
     */
    private fun callMake(orderTime: Long, type: String) {
        val map = getMapByAny()
        map["orderId"] = id
        map["orderTime"] = orderTime / 1000//预约时间（秒）  时间戳
        map["goodsString"] = type
        callNet(this, Api.exchange, map) {
            startActivity<ServerSuccessActivity>("type" to "1")
            onBackPressed()
        }
    }

}
