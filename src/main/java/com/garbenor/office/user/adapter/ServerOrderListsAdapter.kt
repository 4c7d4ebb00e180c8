/*
 * Binds one card per service order: each card gets its own nested list of the order's goods, a
 * total taken from that nested list, status text, service dates and action buttons chosen by the
 * order status. Binding builds a fresh EditSchemesListAdapter from the row's goods and reads its
 * getAllMoney() for both the total label and the pay flow. Button clicks take one of four paths:
 * open EditSchemeSureActivity, fetch increment content and then open PayOrderServerActivity, send
 * a reminder, or confirm and cancel the order. Every network call sends a map from getMapByAny
 * through callNet, and each success callback then updates the UI, navigates, or posts an EventBus
 * event.
 */
package com.garbenor.office.user.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import cn.sinata.base.BaseEvent
import cn.sinata.utils.DateUtil
import cn.sinata.utils.clickDelay
import cn.sinata.utils.gone
import cn.sinata.utils.textColor
import cn.sinata.utils.visible
import com.garbenor.myoffice.entity.OrderListBeanData
import com.garbenor.myoffice.ui.buy.PayOrderServerActivity
import com.garbenor.myoffice.utils.OfficeClient
import com.garbenor.office.user.R
import com.garbenor.office.user.ui.added_server.EditSchemeSureActivity
import com.garbenor.office.user.utils.DialogUtil
import com.garbenor.office.user.utils.netUtls.Api
import com.garbenor.office.user.utils.netUtls.callNet
import com.garbenor.office.user.utils.netUtls.getMapByAny
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.ActivityUtils
import kotlinx.android.synthetic.main.item_server_order_list.view.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import java.math.BigDecimal

class ServerOrderListsAdapter(context: Context) :
    ListToAdapter<OrderListBeanData, List<OrderListBeanData>>(context) {
    override fun getItemLayoutId(viewType: Int) = R.layout.item_server_order_list

    /**
     * A null item throws at the first item!!, so the list must hold no null entries. The order
     * matters: the button is reset to its default look, then the status branch changes it, then
     * the listeners are attached.
     */
    override fun onBindViewHolderHF(holder: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int, item: OrderListBeanData?) {
        holder?.run {
            // A new nested adapter is made on every bind, so nothing carries over from the order
            // that this recycled holder showed before.
            val adapter = EditSchemesListAdapter().apply {
                edit = false
                useType = item!!.useType
                isOrderList = true
                oneOrderType = item.cateId.toString()
                // The null entry goes in ahead of the goods, so data.size is the goods count plus
                // one. That size drives the background colour below.
                data.add(0, null)
                data.addAll(item.goods)
            }
            itemView.recycler_view.layoutManager = LinearLayoutManager(context)
            itemView.recycler_view.adapter = adapter
            adapter.notifyDataSetChanged()
            // The colour alternates with the nested row count. For example, 3 goods give a size of
            // 4, which is even, so the background is white. 4 goods give 5, which is odd, so it is
            // color_eeeeee.
            itemView.all_money.setBackgroundResource(
                if (adapter.data.size % 2 == 0) R.color.white else R.color.color_eeeeee
            )
            itemView.tv_all_money_hint.setBackgroundResource(
                if (adapter.data.size % 2 == 0) R.color.white else R.color.color_eeeeee
            )
            itemView.recycler_view.setHasFixedSize(true);
            // With nested scrolling off, the inner list moves with the outer one instead of
            // scrolling by itself inside the card.
            itemView.recycler_view.isNestedScrollingEnabled = false;
            itemView.all_money.text = adapter.getAllMoney()
            itemView.tv_statue.text = item!!.getStatueStr()
            itemView.tv_time.text = item.getTimeOrStr()
            itemView.tv_title.text = "${item.cate_name}服务确认单"
            // An end time of 0 means only the start date is shown. Both stamps are multiplied by
            // 1000 before DateUtil formats them.
            if (item?.serverEndTime!! == 0L) {
                itemView.tv_start_time.text =
                    "服务起始时间：${DateUtil.getTime("yyyy-MM-dd", item.serverStartTime!! * 1000)}"
            } else {
                itemView.tv_start_time.text =
                    "服务起始时间：${DateUtil.getTime("yyyy-MM-dd", item?.serverStartTime!! * 1000)}\n服务结束时间：${DateUtil.getTime(
                        "yyyy-MM-dd",
                        item?.serverEndTime!! * 1000
                    )}"
            }
            // This check runs after the branch above, so a zero start time always shows a dash,
            // whatever the end time is.
            if (item.serverStartTime == 0L) {
                itemView.tv_start_time.text =
                    "服务起始时间：——"
            }
            if (item.getStatueStr() == "使用中") {
                itemView.tv_statue.textColor(
                    context,
                    R.color.color_c4af8d
                )
            } else {
                itemView.tv_statue.textColor(
                    context,
                    R.color.black
                )
            }
            // Holders are reused, so the visibility, enabled state, colour and background must be
            // restored here. Otherwise a row would keep a hidden or greyed-out button from an
            // earlier order, for example one that setRemineText had disabled.
            itemView.tv_detail_btn.visible()
            itemView.tv_dels.visible()
            itemView.tv_detail_btn.isEnabled = true
            itemView.tv_detail_btn.textColor(context, R.color.color_ffc4af8d)
            itemView.tv_detail_btn.setBackgroundResource(R.drawable.yellow_order_detail)
            // The first argument to onclickBy picks the action: 1 opens details, 2 starts payment,
            // 3 sends a reminder. Only statuses 0, 1 and 3 leave tv_dels visible, so only those
            // can be cancelled.
            when (item.status) {
//            0待支付 1待报价 2已驳回 3已报价 4订单存在问题 5已拒绝 6交易完成 7所有已支付 8：部分退货 9 订单已取消'
                0 -> {
                    itemView.tv_detail_btn.text = "查看详情"
                    onclickBy(1, item, itemView.tv_detail_btn, adapter.getAllMoney())
                }
                1 -> {
                    // When isUrge is 1 the button offers to urge a quote. Any other value shows
                    // the already-urged look straight away, which also disables the button.
                    if (item.isUrge == 1) {
                        itemView.tv_detail_btn.text = "催促报价"
                    } else {
                        setRemineText(itemView.tv_detail_btn)
                    }
                    // This replaces the total set from adapter.getAllMoney() above, so a status 1 row
                    // shows a dash instead of a sum.
                    itemView.all_money.text = "——"
                    onclickBy(3, item, itemView.tv_detail_btn, adapter.getAllMoney())
                }
                2 -> {
                    itemView.tv_detail_btn.gone()
                    itemView.tv_dels.gone()
                }
                3 -> {
                    itemView.tv_detail_btn.text = "立即支付"
                    onclickBy(2, item, itemView.tv_detail_btn, adapter.getAllMoney())
                }
                4 -> {
                    itemView.tv_dels.gone()
                    itemView.tv_detail_btn.gone()
                }
                5 -> {
                    itemView.tv_dels.gone()
                    itemView.tv_detail_btn.gone()
                }
                6 -> {
                    itemView.tv_dels.gone()
                    itemView.tv_detail_btn.gone()
                }
                7 -> {
                    itemView.tv_dels.gone()
                    itemView.tv_detail_btn.text = "立即兑换"
                    // For status 7 the redeem button appears only when useType is 2 or 4.
                    itemView.tv_detail_btn.visibility = if (item.useType == 2 || item.useType == 4)
                        View.VISIBLE else View.GONE
                    onclickBy(1, item, itemView.tv_detail_btn, adapter.getAllMoney())
                    if (item.surplusNum ?: 0.0 <= 0.0) itemView.tv_detail_btn.gone()
                }
                8 -> {
                    itemView.tv_dels.gone()
                    itemView.tv_detail_btn.text = "立即兑换"
                    onclickBy(1, item, itemView.tv_detail_btn, adapter.getAllMoney())
                    if (item.surplusNum ?: 0.0 <= 0.0) itemView.tv_detail_btn.gone()
                }
                9 -> {
                    itemView.tv_detail_btn.gone()
                    itemView.tv_dels.gone()
                }
                else -> {
                    itemView.tv_detail_btn.gone()
                    itemView.tv_dels.gone()
                }
            }
            // The cancel button asks for confirmation first. Closing the dialog does nothing, and
            // only the sure callback sends the cancel request.
            itemView.tv_dels.clickDelay {
                DialogUtil.getDelAndSureDialog("取消订单",
                    context,
                    content = "是否确认取消订单？",
                    clickSure = {
                        callDel(item)
                    },
                    clickClose = { })
            }
            // A tap on the whole card opens the order screen only for statuses 3, 5, 7 and 9. A
            // tap on any other status is ignored.
            itemView.clickDelay {
                if (item.status == 3 || item.status == 5 || item.status == 7 || item.status == 9) {
                    context.startActivity<EditSchemeSureActivity>(
                        "id" to
                                "${item.id}"
                    )
                }
            }
        }
    }


    /**
     * Sends the order id to Api.delOrder. On success it redraws the list, shows a toast, and posts
     * BaseEvent 11023 so that other EventBus subscribers can react.
     */
    private fun callDel(item: OrderListBeanData) {
        val map = getMapByAny().apply {
            this["orderId"] = item.id
        }
        callNet(context, Api.delOrder, map) {
            notifyDataSetChanged()
            Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show()
            EventBus.getDefault().post(BaseEvent<Any>(11023))
        }
    }

    var type = ""
    /**
     * Attaches the click action to the given view. allMoney is read at bind time, so a payment
     * uses the total as it was when the row was drawn.
     */
    private fun onclickBy(
        index: Int,
        item: OrderListBeanData?,
        text: View,
        allMoney: String?
    ) {
        text.clickDelay {
            when (index) {
                //查看详情
                1 -> {
                    context.startActivity<EditSchemeSureActivity>("id" to "${item!!.id}")
                }
                //立即支付
                2 -> {
                    // Payment is a two-step flow: the cateId is sent to incrementContent first,
                    // and only then is PayOrderServerActivity opened with the returned string as
                    // "increment". The payMoney extra is a BigDecimal built from the total, so the
                    // total must be a numeric string. A null total gives a null extra. isNumber is
                    // true for useType 2 or 4.
                    callIncrement("${item?.cateId}") {
                        ActivityUtils.newInstance(context as Activity).putExtra("orderId", "${item?.id}")
                            .putExtra("payOrderType", 3)
                            .putExtra(
                                "payMoney",
                                allMoney?.run { BigDecimal(allMoney) }
                            )
                            .putExtra("maxTime", item?.payEndTime)
                            .putExtra(
                                "isCompanyPay",
                                OfficeClient.instance.getUserInfo().isCompanyPerson()
                            )
                            .putExtra("selectCouponType", 0)
                            .putExtra("type", "${item?.cateId}")
                            .putExtra("isNumber", item!!.useType == 2 || item!!.useType == 4)
                            .putExtra(
                                "increment",
                                it
                            )
                            .navigation(PayOrderServerActivity::class.java)
                    }
                }
                //催促
                3 -> {
                    // The button becomes the disabled already-urged button only after the reminder
                    // request succeeds, so it cannot be pressed twice.
                    callRemines("${item!!.id}") {
                        setRemineText(text as TextView)
                    }
                }
            }
        }
    }

    /**
     * Passes the response to the callback with it!!, so a null response throws instead of reaching
     * the pay screen.
     */
    private fun callIncrement(cateId: String, function: (String) -> Unit) {
        //选择服务 cateid编辑服务
        val map = getMapByAny().apply {
            this["cateId"] = cateId
        }
        callNet(context, Api.incrementContent, map) {
            function(it!!)
        }
    }

    /**
     * Used both while binding and after a successful reminder. Disabling the view is what stops
     * further reminder taps.
     */
    fun setRemineText(text: TextView) {
        text.text = "已催单"
        text.isEnabled = false
        text.textColor(context, R.color.color_866E48)
        text.setBackgroundResource(R.drawable.bg_btn_remines)
    }

    /**
     * Posts the order id to Api.reminders. The toast and the callback run only in callNet's
     * success block.
     */
    private fun callRemines(id: String, function: () -> Unit) {
        val map = getMapByAny().apply {
            this["orderId"] = id
        }
        callNet(context, Api.reminders, map) {
            Toast.makeText(context, "已催单", Toast.LENGTH_SHORT).show()
            function()
        }
    }
}
