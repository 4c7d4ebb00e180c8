/*
 * Lets the user re-edit a custom scheme. It reads intent extras and seeds two list adapters with
 * two null rows each. It then shows one adapter, chosen by whether typeOrder is "3". When an
 * orderId is given, the existing order is loaded first through callOrderInfo, and setUI runs after
 * it; setUI may then fetch card details through callCard. The user picks a company and service
 * dates, and tv_sure validates the input and posts the edited goods through callSave. The fields
 * buyType, oneOrderType, selectCompanyId and timeStart are shared state, written by network
 * callbacks and click handlers and read later by setUI and callSave.
 */
package com.garbenor.office.user.ui.added_server

import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import cn.sinata.base.BaseEvent
import cn.sinata.base.BaseRvAdapter
import cn.sinata.base.MyBaseActivity
import cn.sinata.utils.DateUtil
import cn.sinata.utils.MyUtils
import cn.sinata.utils.clickDelay
import cn.sinata.utils.gone
import cn.sinata.utils.visible

import com.garbenor.myoffice.utils.citypickerview.picker.widget.listener.OnTimeSelectListener
import com.garbenor.office.user.R
import com.garbenor.office.user.adapter.EditSchemesAdapter
import com.garbenor.office.user.adapter.EditSchemesChangeAdapter
import com.garbenor.office.user.adapter.SelectCompanyAdapter
import com.garbenor.office.user.entity.add_server.ConpanyBean
import com.garbenor.office.user.entity.add_server.ConpanyBeanData
import com.garbenor.office.user.entity.add_server.CreatSchemeBean
import com.garbenor.office.user.entity.add_server.SchemeDetailBean
import com.garbenor.office.user.entity.add_server.SchemeWaitBean
import com.garbenor.office.user.entity.add_server.SchemeWaitBeanData
import com.garbenor.office.user.utils.DialogUtil
import com.garbenor.office.user.utils.netUtls.Api
import com.garbenor.office.user.utils.netUtls.callNet
import com.garbenor.office.user.utils.netUtls.getMapByAny

import kotlinx.android.synthetic.main.activity_edit_scheme.*
import kotlinx.android.synthetic.main.item_company_bean.view.*

import java.util.Calendar
import java.util.Date

/**
 * 定制方案（重新编辑）
 * */
class EditSchemeActivity : MyBaseActivity() {

    val cate_name by lazy { intent.getStringExtra("cate_name") }

    /**
     * Falls back to -1 when the extra is absent.
     */
    val useType: Int by lazy { intent.getIntExtra("useType", -1) }

    /**
     * Both times are epoch milliseconds, and 0 means no date has been chosen yet; the end-date
     * handler checks timeStart against 0.
     */
    var timeEnd = 0L
    var timeStart = 0L

    val orderId by lazy { intent.getStringExtra("orderId") }
    val typeOrder by lazy { intent.getStringExtra("typeOrder") }
    val selectCompanyAdapter by lazy { SelectCompanyAdapter() }
    /**
     * An empty id means no company is chosen, and callSave refuses to submit in that state.
     */
    var selectCompanyId = ""
    var buyType = ""
    val ids by lazy { intent.getStringExtra("ids") }
    var oneOrderType: String? = ""
    /**
     * Holds the data part of the latest card-detail response.
     */
    var cateBean: SchemeWaitBeanData? = null

    override fun setContentView() {
        setContentView(R.layout.activity_edit_scheme)
    }

    override fun initView() {
        setTitleText(cate_name)
        tv_name.text="定制方案"
        oneOrderType = intent.getStringExtra("oneOrderType")
        buyType = intent.getStringExtra("buyType")

        editSchemeAdapter.edit = true
        editSchemeAdapter.useType = useType
        editSchemeAdapter.buyType = buyType
        // The two null rows sit at indexes 0 and 1, and loaded items are later inserted at index
        // 1. Three loaded items, for example, give the list [null, a, b, c, null].
        editSchemeAdapter.getData().add(0, null)
        editSchemeAdapter.getData().add(1, null)
        editSchemesChangeAdapter.edit = true
        editSchemesChangeAdapter.useType = useType
        editSchemesChangeAdapter.buyType = buyType
        editSchemesChangeAdapter.getData().add(0, null)
        editSchemesChangeAdapter.getData().add(1, null)
        recycler_view.layoutManager = LinearLayoutManager(this)
        // Only typeOrder "3" uses the change adapter; any other value, null included, uses
        // editSchemeAdapter.
        if (typeOrder == "3") recycler_view.adapter = editSchemesChangeAdapter
        else recycler_view.adapter = editSchemeAdapter

        recycler_view.setHasFixedSize(true)
        recycler_view.isNestedScrollingEnabled = false

        // With an orderId, setUI waits until the detail callback has overwritten oneOrderType and
        // buyType, because setUI reads oneOrderType with !!. Without one, the intent values are
        // used as they are.
        if (!orderId.isNullOrEmpty()) callOrderInfo {
            setUI()
        } else setUI()
    }

    private fun callOrderInfo(function: () -> Unit) {
        var map = getMapByAny()
        map["orderId"] = orderId
        callNet(this, Api.programmeDetail, map) {
            var bean = gson.fromJson(it, SchemeDetailBean::class.java)
            // Replaces the intent values for category and buy type with the ones stored on the
            // order.
            this.oneOrderType = bean.data.data.cateId
            this.buyType = bean.data.data.orderType.toString()

            editSchemesChangeAdapter.oneOrderType = oneOrderType!!
            editSchemesChangeAdapter.typeOrder = typeOrder
            // Inserting at index 1 places the order's items between the two null rows.
            editSchemesChangeAdapter.getData().addAll(1, bean.data.sonList)
            editSchemesChangeAdapter.notifyDataSetChanged()

            tv_company.text = bean.data.data.company
            selectCompanyId = bean.data.data.companyId.toString()

            // The server times are in seconds and are scaled to milliseconds, so 1,600,000,000 s
            // becomes 1,600,000,000,000 ms.
            tv_time_start.text = DateUtil.getTime("yyyy-MM-dd", bean.data.data.serverStartTime * 1000L)
            this.timeStart = bean.data.data.serverStartTime * 1000
            tv_time_end.text = DateUtil.getTime("yyyy-MM-dd", bean.data.data.serverEndTime * 1000L)
            this.timeEnd = bean.data.data.serverEndTime * 1000L

            // The total is computed only after the items have been inserted, so it covers the
            // loaded order.
            tv_money_all.text = editSchemesChangeAdapter.getAllMoney()
            tv_back_shop.gone()
            et_remark.setText(bean.data.data.remark)
            function()
        }
    }

    /**
     * Category ids for which the start/end date row is made visible.
     */
    var showEndTime = arrayListOf(5, 6, 10, 12, 2, 7, 3)

    fun setUI() {
        // oneOrderType must be non-null and numeric here; a null value fails the !! and a
        // non-numeric string makes toInt throw.
        if (showEndTime.contains(oneOrderType!!.toInt())) {
            ll_start_end.visible()
            view_line_14_scheme.visible()
        }
        // Card details are fetched only for buy type "1" outside typeOrder "3"; in every other
        // case the category is passed straight to both adapters.
        if (buyType == "1" && typeOrder != "3") callCard()
        else {
            editSchemesChangeAdapter.oneOrderType = oneOrderType!!
            editSchemeAdapter.oneOrderType = oneOrderType!!
        }
        if (buyType != "1") {
            tv_back_shop.gone()
        }
    }

    private fun callCard() {
        var map = getMapByAny()
        map["cardIds"] = ids

        callNet(this, Api.inCardDetail, map) {
            var bean = gson.fromJson(it, SchemeWaitBean::class.java)

            if (typeOrder != "3") {
                // The card items go in between the null rows, and the adapter's category comes
                // from the response's first.type rather than from the intent.
                editSchemeAdapter.getData().addAll(1, bean.data.sons)
                editSchemeAdapter.oneOrderType = bean.data.first.type.toString()
                editSchemeAdapter.typeOrder = typeOrder
                editSchemeAdapter.notifyDataSetChanged()
            }


            cateBean = bean.data
            if (typeOrder == "3") tv_money_all.setText(editSchemesChangeAdapter.getAllMoney())
            else tv_money_all.text = editSchemeAdapter.getAllMoney()
        }
    }

    val editSchemeAdapter by lazy { EditSchemesAdapter() }
    val editSchemesChangeAdapter by lazy { EditSchemesChangeAdapter() }

    override fun setOnclick() {
        tv_sure.clickDelay {
            // finish is called only from inside the save callback, so the screen stays open if
            // validation stops callSave early.
            callSave { orderId, buyType ->

                if (typeOrder == "3") {
                }else {
                }
                finish()
            }
        }
        tv_back_shop.clickDelay { finish() }

        // The customer list is requested again on each tap before the picker dialog is built.
        ll_select_company.clickDelay {
            callKh {
                var dialog = DialogUtil.getDialog(this, R.layout.item_company_bean)
                var view = DialogUtil.getView(dialog)
                view.recycler_view_company.layoutManager = LinearLayoutManager(this)
                // Clearing first keeps repeated openings from appending duplicate companies.
                selectCompanyAdapter.getData().clear()
                selectCompanyAdapter.getData().addAll(it)
                view.recycler_view_company.adapter = selectCompanyAdapter
                selectCompanyAdapter.setOnItemClickListener(object : BaseRvAdapter.OnItemClickListener {
                    override fun onItemClick(view: View?, pos: Int) {
                        dialog.dismiss()
                        tv_company.text = selectCompanyAdapter.getData().get(pos).company
                        // Storing the id is what lets callSave pass its company check.
                        selectCompanyId = selectCompanyAdapter.getData().get(pos).id.toString()
                    }
                })
                view.view_top.clickDelay { dialog.dismiss() }
            }

        }


        ll_start_time.clickDelay {
            MyUtils.getInstans().hideKeyboard(ll_select_time)
            var selectedDate = Calendar.getInstance()
            // The range reaches ten years back and ten years ahead. 10*365*24*60*60 gives
            // 315,360,000, which fits in an Int, and multiplying by 1000L makes it the Long
            // 315,360,000,000 ms; leap days are ignored.
            selectedDate.timeInMillis = System.currentTimeMillis() - 10 * 365 * 24 * 60 * 60 * 1000L
            val endDate = Calendar.getInstance()
            endDate.timeInMillis = System.currentTimeMillis() + 10 * 365 * 24 * 60 * 60 * 1000L


            DialogUtil.showTimeDialog(this, selectedDate, endDate, "服务起始时间\n（可选过往日期）", object : OnTimeSelectListener {
                override fun onTimeSelected(date: Date?, v: View?) {
                    tv_time_start.text = DateUtil.getTime("yyyy-MM-dd", date!!.time)
                    timeStart = date.time
                }

            })

        }
        ll_start_end.clickDelay {
            MyUtils.getInstans().hideKeyboard(ll_select_time)
            // An end date can only be picked after a start date exists.
            if (timeStart == 0L) {
                Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show()
                return@clickDelay
            }

            var selectedDate = Calendar.getInstance()
            selectedDate.timeInMillis = timeStart

            val endDate = Calendar.getInstance()
            endDate.timeInMillis = System.currentTimeMillis() + 10 * 365 * 24 * 60 * 60 * 1000L
            // A start date at or before now is replaced by the current time as the first Calendar
            // given to the dialog.
            if (timeStart <= System.currentTimeMillis()) selectedDate = Calendar.getInstance()

            DialogUtil.showTimeDialog(this, selectedDate, endDate, "服务结束时间", object : OnTimeSelectListener {
                override fun onTimeSelected(date: Date?, v: View?) {
                    tv_time_end.text = DateUtil.getTime("yyyy-MM-dd", date!!.time)
                    timeEnd = date.time
                }

            })
        }

    }

    /**
     * Checks run in order: company, then the displayed adapter's isSure. The first failure returns
     * before any request is sent.
     */
    fun callSave(function: (String, String) -> Unit) {
        if (selectCompanyId.isEmpty()) {
            Toast.makeText(this, "请选择公司", Toast.LENGTH_SHORT).show()
            return
        }
        if (typeOrder != "3" && !editSchemeAdapter.isSure()) return
        if (typeOrder == "3" && !editSchemesChangeAdapter.isSure()) return


        var map = getMapByAny()
        map["type"] = 2
        map["orderId"] = orderId
        // The goods string is taken from whichever adapter is displayed, matching the choice made
        // in initView.
        if (typeOrder != "3") map["goodsString"] = editSchemeAdapter.getDataInfo()
        else map["goodsString"] = editSchemesChangeAdapter.getDataInfo()
        map["cateId"] = oneOrderType
        map["cate_name"] = cate_name

        callNet(this, Api.createOrder, map) {
            var bean = gson.fromJson(it, CreatSchemeBean::class.java)
            // Hands the order id and order type from the response to the caller.
            function(bean.data.orderId, bean.data.orderType)


        }
    }


    /**
     * Loads the customer companies and passes the parsed list to the callback.
     */
    fun callKh(function: (List<ConpanyBeanData>) -> Unit) {
        var map = getMapByAny()
        callNet(this, Api.myCustomer, map) {
            var bean = gson.fromJson(it, ConpanyBean::class.java)
            function(bean.data)
        }
    }

    override fun onEventMainThread(event: BaseEvent?) {
        super.onEventMainThread(event)
        // The event must be non-null because of !!. Events with code 11022 recompute the total
        // from the displayed adapter.
        if (event!!.code == 11022) {
            if (typeOrder == "3") tv_money_all.setText(editSchemesChangeAdapter.getAllMoney())
            else tv_money_all.text = editSchemeAdapter.getAllMoney()
        }
    }

}
