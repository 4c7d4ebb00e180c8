/*
 * Bottom-anchored dialog with two linked wheels, a day and a quarter-hour time from 09:00 to
 * 18:00, that reports the chosen slot as epoch milliseconds. onCreate fills mDayList once.
 * initialize then labels the day wheel from it and fills the time wheel for the first day. Each
 * day selection rebuilds mHourList through getAdapterHourList, so mHourList lines up index for
 * index with the time wheel, which the confirm handler relies on when indexing it by
 * selectedIndex.
 */
package com.garbenor.myoffice.view

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.garbenor.myoffice.R
import com.garbenor.myoffice.databinding.FragmentServiceAppointmentBinding
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.ui.AbsDialogFragment
import com.valrinor.framework.utils.Action1
import com.valrinor.framework.view.picker.framework.widget.WheelView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class ServiceAppointmentFragment : AbsDialogFragment<BaseContract.BasePresenter>() {

    override fun getLayoutResId(): Int = R.layout.fragment_service_appointment
    override fun initPresenter(): BaseContract.BasePresenter? = null

    private val binding: FragmentServiceAppointmentBinding by lazy {
        rootDataBinding as FragmentServiceAppointmentBinding
    }

    /**
     * When today is included, its entry is the current instant rather than 09:00, and
     * getAdapterHourList uses that instant as the lower bound for the times it offers.
     */
    private val mDayList: ArrayList<Long> = arrayListOf()//每天的起始时间
    private val mHourList: ArrayList<Long> = arrayListOf()//每天15分钟间隔的时间
    private val dataFormat: SimpleDateFormat = SimpleDateFormat("MM月dd日", Locale.CHINA)
    private val dataFormat1: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.CHINA)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // initialize reads mDayList[0], so the list must be filled before initialize runs; the six
        // later days guarantee it is never empty.
        initDayList()
    }

    override fun onActivityCreated(p0: Bundle?) {
        super.onActivityCreated(p0)
        dialog?.window!!.attributes.gravity = Gravity.BOTTOM
        dialog?.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun initialize() {

        val defaultConfig: WheelView.LineConfig = WheelView.LineConfig()
        defaultConfig.setVisible(false)

        binding.wheelDay.setTextSize(16, 14)
        binding.wheelDay.setTextColor(
            resources.getColor(R.color.black_99_color),
            resources.getColor(R.color.black_33_color)
        )
        binding.wheelDay.setOffset(1)
        binding.wheelDay.setItemHeight(50)
        binding.wheelDay.setLineConfig(defaultConfig)
        binding.wheelDay.setCycleDisable(true)
        // Labels are built from mDayList in order, so a day-wheel index is also an mDayList index.
        binding.wheelDay.setItems(getAdapterDayList(), 0)

        binding.wheelDay.setOnWheelListener(object : WheelView.OnWheelListener {
            override fun onSelected(selected: Boolean, index: Int, item: String?) {
                // Replaces both the displayed times and mHourList for the picked day, and resets
                // the time selection to the first slot.
                binding.wheelHour.setItems(getAdapterHourList(mDayList[index]), 0)
            }
        })


        binding.wheelHour.setTextSize(16, 14)
        binding.wheelHour.setTextColor(
            resources.getColor(R.color.black_99_color),
            resources.getColor(R.color.black_33_color)
        )
        binding.wheelHour.setOffset(1)
        binding.wheelHour.setItemHeight(50)
        binding.wheelHour.setLineConfig(defaultConfig)
        binding.wheelHour.setCycleDisable(true)
        binding.wheelHour.setItems(getAdapterHourList(mDayList[0]), 0)

        binding.tvConfirm.setOnClickListener {
            dismissAllowingStateLoss()
            // Sends the epoch milliseconds of the selected slot. Cancel sends nothing.
            action1?.onEvent(mHourList[binding.wheelHour.selectedIndex])
        }
        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

    }

    private fun initDayList() {
        val curCal: Calendar = Calendar.getInstance(Locale.CHINA)
        val minCal: Calendar = Calendar.getInstance(Locale.CHINA)//当天时间
        minCal.timeInMillis = curCal.timeInMillis
        minCal.set(Calendar.HOUR_OF_DAY, 9)
        minCal.set(Calendar.MINUTE, 0)
        minCal.set(Calendar.SECOND, 0)
        minCal.set(Calendar.MILLISECOND, 0)

        val maxCal: Calendar = Calendar.getInstance(Locale.CHINA)//当天时间
        maxCal.timeInMillis = curCal.timeInMillis
        maxCal.set(Calendar.HOUR_OF_DAY, 18)
        // Only the hour of maxCal is changed. At 10:07, maxCal is 18:07 and 10:22 falls before it,
        // so the exact 10:07 instant becomes the first day entry.
        if (curCal.timeInMillis + 15 * 60 * 1000 < maxCal.timeInMillis) {
            mDayList.add(curCal.timeInMillis)
        }
        // minCal is already truncated to 09:00 today, so each step adds the next calendar day at
        // 09:00:00.000. That gives six or seven days in all.
        for (i in 0 until 6) {
            minCal.add(Calendar.DATE, 1)
            mDayList.add(minCal.timeInMillis)
        }
    }

    private fun getAdapterDayList(): List<String> {
        val items = ArrayList<String>()
        mDayList.forEach {
            items.add(dataFormat.format(it))
        }
        return items
    }

    /**
     * Steps through 15-minute slots from 09:00 to 18:00 inclusive on the given day, keeping only
     * slots at or after the given instant. A 09:00 entry keeps all 37 slots. A 10:07 entry starts
     * at 10:15 and keeps 32 slots up to 18:00.
     */
    private fun getAdapterHourList(minTimeInMillis: Long): List<String> {
        // Cleared first so mHourList matches only the labels returned by this call.
        mHourList.clear()
        val items = ArrayList<String>()
        val curCal: Calendar = Calendar.getInstance(Locale.CHINA)
        curCal.timeInMillis = minTimeInMillis
        val minCal: Calendar = Calendar.getInstance(Locale.CHINA)//当天时间
        minCal.timeInMillis = minTimeInMillis
        minCal.set(Calendar.HOUR_OF_DAY, 9)
        minCal.set(Calendar.MINUTE, 0)
        minCal.set(Calendar.SECOND, 0)
        minCal.set(Calendar.MILLISECOND, 0)

        val maxCal: Calendar = Calendar.getInstance(Locale.CHINA)//当天时间
        maxCal.timeInMillis = minTimeInMillis
        maxCal.set(Calendar.HOUR_OF_DAY, 18)
        maxCal.set(Calendar.MINUTE, 0)
        maxCal.set(Calendar.SECOND, 0)
        maxCal.set(Calendar.MILLISECOND, 0)

        while (minCal.compareTo(maxCal) <= 0) {
            if (curCal.compareTo(minCal) <= 0) {
                mHourList.add(minCal.timeInMillis)
                items.add(dataFormat1.format(minCal.timeInMillis))
            }
            minCal.add(Calendar.MINUTE, 15)
        }
        return items
    }

    private var action1: Action1<Long>? = null

    fun setAction(action: (Long) -> Unit) {
        action1 = object : Action1<Long> {
            override fun onEvent(aLong: Long?) {
                action.invoke(aLong!!)
            }
        }
    }

}
