/*
 * A bottom-sheet dialog lets the user pick a duration of 1 to 60 months on a wheel and passes the
 * chosen number to a callback. initialize builds the month labels, sets up the wheel, and stores
 * each scrolled-to index in selectedMonthIndex. On confirm, getSelectedMonth reads the label at
 * that index, and its leading characters are parsed to an Int for the action set by setAction.
 */
package com.garbenor.office.user.view

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.FragmentStationDurationBinding
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.ui.AbsDialogFragment
import com.valrinor.framework.utils.Action1
import com.valrinor.framework.view.picker.base.util.DateUtils
import com.valrinor.framework.view.picker.framework.widget.WheelView

class StationDurationFragment : AbsDialogFragment<BaseContract.BasePresenter?>() {

    /**
     * Lazy, so the cast happens on first use, after the framework has inflated the layout.
     */
    private val binding by lazy { rootDataBinding as FragmentStationDurationBinding }
    private val months = ArrayList<String>()
    /**
     * Starts at 0, so confirming without scrolling returns the first label's month.
     */
    private var selectedMonthIndex = 0

    private var action1: Action1<Int>? = null

    override fun getLayoutResId(): Int =
        R.layout.fragment_station_duration

    override fun initPresenter(): BaseContract.BasePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // By this point the dialog's window exists; it is pinned to the bottom at full width and
        // content height.
        dialog!!.window!!.apply {
            attributes.gravity = Gravity.BOTTOM
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun initialize() {
        //默认没有线
        val config = WheelView.LineConfig()
        config.setVisible(false)

        binding.wvMoth.setTextSize(16, 14)
        binding.wvMoth.setTextColor(
            resources.getColor(R.color.black_99_color),
            resources.getColor(R.color.black_33_color)
        )
        // Entry i-1 holds month i; for example, index 11 holds the label for month 12.
        for (i in 1..60) {
            months.add(
                getString(
                    R.string._month,
                    DateUtils.fillZero(i)
                )
            )
        }
        binding.wvMoth.setOffset(2)
        binding.wvMoth.setItemHeight(50)
        binding.wvMoth.setLineConfig(config)
        // With cycling off, the wheel stops at the first and last labels.
        binding.wvMoth.setCycleDisable(true)
        binding.wvMoth.setItems(months, selectedMonthIndex)
        binding.wvMoth.setOnWheelListener(object : WheelView.OnWheelListener {
            override fun onSelected(selected: Boolean, index: Int, item: String?) {
                selectedMonthIndex = index
            }
        })

        binding.tvConfirm.setOnClickListener {
            // The dialog closes only when an action is set; without one, the tap does nothing.
            action1?.let {
                it.onEvent(getSelectedMonth().toInt())
                dismissAllowingStateLoss()
            }
        }
        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun getSelectedMonth(): String {
        // An index past the end is clamped to the last label, so index 60 reads month 60.
        if (months.size <= selectedMonthIndex) {
            selectedMonthIndex = months.size - 1
        }
        // Only the first two characters of the label are kept, and the confirm handler parses them
        // to an Int.
        return months[selectedMonthIndex].substring(0, 2)
    }

    /**
     * Wraps the lambda in the Action1 interface that the confirm handler calls.
     */
    fun setAction(action: (Int) -> Unit) {
        action1 = object : Action1<Int> {
            override fun onEvent(t: Int) {
                action(t)
            }
        }
    }
}
