/*
 * Lets the user book a shared space: it shows the space details, then takes a date, a start time,
 * an end time, an optional tea break and the booker's contact details, and passes them all to
 * ShareSpaceCreateOrderActivity. initialize reads the intent extras and calls initStart, which
 * fills the views and builds selectTimeList from the space's time slots. Picking a date asks the
 * presenter for that day's data, and dataInfoSuccess rebuilds the slots and runs initStart again.
 * The start list, the end list and the clearing of earlier picks all work from the shared
 * selectTimeList, typeTime and startAppointTime.
 */
package com.garbenor.office.user.ui.home.space

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import cn.sinata.utils.DateUtil
import com.garbenor.myoffice.dto.product.StoreProductDTO
import com.garbenor.office.user.R
import com.garbenor.office.user.contract.SpaceAppointmentContract
import com.garbenor.office.user.entity.AppointTime
import com.garbenor.office.user.entity.StartAndEndTime
import com.garbenor.office.user.entity.home.ShareSpace
import com.garbenor.office.user.presenter.SpaceAppointmentPresenter
import com.garbenor.office.user.ui.home.space.tea.TeaBreakActivity
import com.garbenor.office.user.view.SelectAppointmentFragment
import com.valrinor.framework.ui.BaseActivity
import com.valrinor.framework.utils.ActivityUtils
import com.valrinor.framework.utils.SimpleTextWatcher
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.Utils
import com.valrinor.framework.utils.glid.GlideUtils
import kotlinx.android.synthetic.main.activity_space_appointment.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 功能描述:预约会议室
 */
class SpaceAppointmentActivity : BaseActivity<SpaceAppointmentPresenter>(),
    SpaceAppointmentContract.View {


    companion object {
        /**
         * Matches the tea-break screen's result in onActivityResult; both tea-break entry points
         * use it.
         */
        const val REQUEST_CODE_TEA = 1211
    }

    /**
     * The chosen day as a yyyy-MM-dd string: initStart parses it in that form and dataInfoSuccess
     * puts it in front of the clock times.
     */
    private var typeTime: String = ""
    /**
     * Begins as the space's store_id, is replaced by the tea-break result and is sent to the order
     * screen; each initStart resets it to store_id.
     */
    private var storeId: String? = null

    //远程返回的包含预约详情的会议信息
    private var shareSpace: ShareSpace? = null

    //开始、结束时间的显示格式
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    //所有的上架时间 根据date区分
    private var selectTimeList: Map<Long, List<StartAndEndTime>> = emptyMap()

    //缓存
    private var isClearCache = true

    /**
     * The picked start; its keyTimeInMillis picks the selectTimeList day that getEndTimeList
     * reads.
     */
    private var startAppointTime: AppointTime? = null
    private var endAppointTime: AppointTime? = null

    override fun initPresenter(): SpaceAppointmentPresenter = SpaceAppointmentPresenter(this)

    override fun initialize() {
        // The !! throws if the "type" extra is missing.
        typeTime = intent?.getStringExtra("type")!!
        shareSpace = intent.getParcelableExtra("shareSpace")
        // Must run after shareSpace is read, because initStart reads only that field.
        initStart()

        tv_remake.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the typed length against the 50 limit, for example 12 characters gives
                // "12/50"; null counts as 0.
                tv_remark_count.text = "${s?.length ?: 0}/50"
            }
        })
    }


    private fun initStart() {
        storeId = shareSpace?.store_id

        // If shareSpace is null, the views stay blank and selectTimeList keeps its old value.
        shareSpace?.let { space ->
            //图片
            GlideUtils.loadRoundImage(this, space.image, iv_cover, 4)
            //名称
            tv_name.text = space.sname
            //价格
            tv_price.text = "${Utils.getMoneyString(space.price)}/小时"
            //容纳人数
            tv_number.text = "${space.contain}人"
            //面积
            tv_area.text = "${Utils.getMoneyString(space.space)}㎡"
            //配置
            tv_deploy.text = space.matching

            //时间选
            degree_layout.updateView(space.startAndEndTimeList ?: ArrayList())

            //当天的时间选择
            this.selectTimeList = SpaceTimeHelper.getSelectTimeList(space.startAndEndTimeList ?: ArrayList())

            // Turns typeTime into a month-and-day label.
            tv_forward.text = DateUtil.getTime("MM月dd日", DateUtil.dateToStamp("yyyy-MM-dd", typeTime))
        }
    }

    /**
     * 事件-选择日期
     */
    fun onClickForward(view: View) {
        val forwardTimeList = getForwardTimeList()

        SelectAppointmentFragment().also { appointFragment ->
            appointFragment.setFormat()
            // The dialog offers the dates from getForwardTimeList.
            appointFragment.arguments = bundleOf("selectTime" to forwardTimeList)
        }.let { appointFragment ->
            appointFragment.show(fragmentManager)
            appointFragment.setAction {
                //重新获取新日期的值，更新页面
                val spaceId = shareSpace!!.id.toString()
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                val time = simpleDateFormat.format(it.timeInMillis)
                // Asks for the picked day's space data; the presenter hands the result back
                // through dataInfoSuccess.
                presenter.dataInfo(spaceId, time)

                typeTime = DateUtil.getTime("yyyy-MM-dd", it.timeInMillis)

                tv_forward.text = DateUtil.getTime("MM月dd日", it.timeInMillis)

                // The earlier start and end belong to the old day, so both are cleared along with
                // their labels.
                startAppointTime = null
                endAppointTime = null
                tv_start_time.text = ""
                tv_end_time.text = ""
            }
        }


    }

    /**
     * 事件-选择会议开始时间
     */
    fun onClickStartTime(view: View) {
        val startTimeList = getStartTimeList()
        // The list is empty when no day has at least two slots.
        if (startTimeList.isEmpty()) {
            ToastUtils.show("无可预约时间")
            return
        }

        //弹出 上架的时间
        SelectAppointmentFragment().also { appointFragment ->
            appointFragment.arguments = bundleOf("selectTime" to startTimeList)
        }.let { appointFragment ->
            appointFragment.show(fragmentManager)
            appointFragment.setAction {
                this.startAppointTime = it
                tv_start_time.text = simpleDateFormat.format(it.timeInMillis)
                // The end list depends on the start, so an end picked before no longer holds.
                endAppointTime = null
                tv_end_time.text = ""
            }
        }
    }

    /**
     * 事件-选择会议结束时间
     */
    fun onClickEndTime(view: View) {
        // getEndTimeList needs a start to choose the day and to apply the one-hour minimum.
        if (startAppointTime == null) {
            ToastUtils.show("请先选择开始时间")
            return
        }

        SelectAppointmentFragment().also { appointFragment ->
            appointFragment.arguments = bundleOf("selectTime" to getEndTimeList())
        }.let { appointFragment ->
            appointFragment.show(fragmentManager)
            appointFragment.setAction {
                this.endAppointTime = it
                tv_end_time.text = simpleDateFormat.format(it.timeInMillis)
            }
        }
    }

    /**
     * 事件-选择茶歇
     */
    fun onClickTeaBreak(view: View) {
        // The space's own shop: the storeId field holds the last tea choice for the order.
        val storeId = shareSpace?.store_id
        // A null, empty or "0" store_id counts as having no shop.
        if (!storeId.isNullOrEmpty() && storeId != "0") {
            // The store's product cache is cleared only on the first tea-break visit of this
            // activity's life, so later visits keep earlier picks.
            if (isClearCache) {
                StoreProductDTO.instance.clear(storeId!!)
                isClearCache = false
            }

            ActivityUtils.newInstance(this)
                    .putExtra("storeId", storeId)
                    .putExtra("projectId", shareSpace!!.project_id)
                    .putExtra("storeType", 3)
                    .navigation(TeaBreakActivity::class.java, REQUEST_CODE_TEA)
        } else {
            ToastUtils.show("暂无商家")
        }
    }

    /**
     * 事件-下一步
     */
    fun onClickNext(view: View) {
        // The Elvis with run and return stops the method when no start is set.
        startAppointTime ?: run {
            ToastUtils.show("请选择会议开始时间")
            return
        }

        endAppointTime ?: run {
            ToastUtils.show("请选择会议结束时间")
            return
        }

        val userName = tv_target_person_name.text.toString().trim()
        if (userName.isEmpty()) {
            ToastUtils.show("请输入预约人姓名")
            return
        }
        val userPhone = tv_target_person_phone.text.toString().trim()
        if (userPhone.isEmpty()) {
            ToastUtils.show("请输入预约人电话")
            return
        }
        // After the empty check, the number must also pass Utils.isMobilePhone.
        if (!Utils.isMobilePhone(userPhone)) {
            ToastUtils.show("请输入正确的预约人电话")
            return
        }
        val remake = tv_remake.text.toString().trim()

        // Both times travel as epoch milliseconds; storeId is the tea-break result if one came
        // back.
        ActivityUtils.newInstance(this)
                .putExtra("shareSpace", shareSpace)
                .putExtra("startAppointTime", startAppointTime!!.timeInMillis)
                .putExtra("endAppointTime", endAppointTime!!.timeInMillis)
                .putExtra("userName", userName)
                .putExtra("userPhone", userPhone)
                .putExtra("storeId", storeId)
                .putExtra("remake", remake)
                .isOpenInterceptor(true)
                .navigation(ShareSpaceCreateOrderActivity::class.java)
    }

    /**
     * 更新刷新后的数据
     */
    override fun dataInfoSuccess(data: ShareSpace) {
        // Puts the day in front of each clock time, for example a start of "09:00" gives
        // "<typeTime> 09:00". simpleDateFormat needs that "yyyy-MM-dd HH:mm" form, or parse
        // throws.
        val startTimeStr = String.format("%s %s", typeTime, data.start)
        val endTimeStr = String.format("%s %s", typeTime, data.end)

        val startTime = simpleDateFormat.parse(startTimeStr).time

        val endTime = simpleDateFormat.parse(endTimeStr).time


        // Builds the slot list between the two times from timeList; the !! needs timeList to be
        // non-null.
        data.startAndEndTimeList = SpaceTimeHelper.getStartAndEndTimeList(startTime,endTime, data.timeList!!.toMutableList())

        // Replaces the space, so the initStart after it redraws the views and rebuilds
        // selectTimeList.
        shareSpace = data

        initStart()
    }

    /**
     * 获取茶歇的第１个
     */
    override fun getStoreIdSuccess(storeId: String, orderType: Int) {
        // Uses the same one-time cache clearing as onClickTeaBreak.
        if (isClearCache) {
            StoreProductDTO.instance.clear(storeId)
            isClearCache = false
        }

        ActivityUtils.newInstance(this)
                .putExtra("storeId", storeId)
                .putExtra("storeType", 3)
                .navigation(TeaBreakActivity::class.java, REQUEST_CODE_TEA)

    }

    override fun getStoreNull(orderType: Int) {
        ToastUtils.show("暂无可选茶歇")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result leaves storeId and the label as they were.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {

                REQUEST_CODE_TEA -> {
                    // A missing extra sets storeId to null, which clears the label.
                    storeId = data?.getStringExtra("storeId")

                    if (!storeId.isNullOrEmpty()) {
                        tv_tea_break.text = "已添加"
                    } else {
                        tv_tea_break.text = ""
                    }
                }
            }
        }
    }

    /**
     * 获取所有开始的时间
     */
    private fun getStartTimeList(): ArrayList<AppointTime> {
        // Takes the start times of every day's slots except the last, so 4 slots give 3 starts;
        // each stays paired with its day key.
        return ArrayList<AppointTime>().apply {
            this@SpaceAppointmentActivity.selectTimeList.entries.forEach {
                // With 0 or 1 slots the range is empty, so that day adds nothing.
                for (index in 0 until it.value.size - 1) {
                    add(AppointTime(it.key, it.value[index].start_time!!))
                }
            }
        }
    }

    /**
     * 获取可预约的日期
     */
    private fun getForwardTimeList(): ArrayList<AppointTime> {
        val calendar = Calendar.getInstance()
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        val currentMonth = calendar.get(Calendar.MONTH)
        // Before the 25th, the dates run to the end of this month; from the 25th on, they run to
        // the end of next month.
        val month = if (currentDay < 25) {
            1
        } else {
            2
        }
        return ArrayList<AppointTime>().apply {

            // The month difference is taken modulo 12, so December wraps to January (0) and the
            // loop still stops after the range.
            while ((calendar.get(Calendar.MONTH) - currentMonth + 12) % 12 < month
            ) {
                // Moves one day ahead and keeps the current clock time, so each entry holds the
                // same time of day.
                calendar.timeInMillis += 24 * 60 * 60 * 1000
                add(AppointTime(calendar.timeInMillis, calendar.timeInMillis))
            }

            // The loop stops only after adding the first day past the range, so that day is
            // removed here. The loop always adds at least one day, so the list is never empty at
            // this point.
            removeAt(size - 1)
        }
    }

    /**
     * 根据开始时间获取结束时间
     */
    private fun getEndTimeList(): List<AppointTime> {
        return ArrayList<AppointTime>().apply {
            this@SpaceAppointmentActivity.selectTimeList.entries.forEach {
                // Only the day that holds the chosen start is used.
                if (it.key == startAppointTime?.keyTimeInMillis) {
                    // Ends start at index 1, matching the starts that stop one slot early, so each
                    // start has at least one slot after it.
                    for (index in 1 until it.value.size) {
                        add(AppointTime(it.key, it.value[index].end_time!!))
                    }
                }
            }
        }.filter {
            // Keeps ends at least one hour (3600000 ms) after the start, so a 09:00 start with
            // ends at 09:30, 10:00 and 10:30 keeps only 10:00 and 10:30.
            it.timeInMillis - startAppointTime!!.timeInMillis >= 3600000
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_space_appointment
    }
}
