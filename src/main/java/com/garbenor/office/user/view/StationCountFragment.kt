/*
 * Shows a bottom-sheet dialog where the user picks a station count from a wheel, then hands the
 * count to a callback. The station type and the number of available workstations come from the
 * arguments. initNumberList turns them into a range of count strings for the wheel. The wheel
 * listener stores the chosen position, and confirm parses that entry back to an Int for the action
 * set through setAction.
 */
package com.garbenor.office.user.view

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window

import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.FragmentStationDurationBinding
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.ui.AbsDialogFragment
import com.valrinor.framework.utils.Action1
import com.valrinor.framework.view.picker.framework.widget.WheelView

class StationCountFragment : AbsDialogFragment<BaseContract.BasePresenter>() {

    private var action1: Action1<Int>? = null
    /**
     * Holds the wheel position, not the count itself. For example, position 0 of type 5 means 2.
     */
    private var selectCount = 0

    private val numberList: ArrayList<String> = arrayListOf()

    private val stationType by lazy {
        // Bundle.getInt returns 0 for a missing key, and the value is null only when there are no
        // arguments. Neither value matches a branch in initNumberList.
        arguments?.getInt("stationType")
    }

    private val workstation by lazy {
        // The upper cap on every range. Zero or a missing value yields at most an empty list.
        arguments?.getInt("workstation") ?: 0
    }

    private val binding: FragmentStationDurationBinding by lazy {
        rootDataBinding as FragmentStationDurationBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window: Window = dialog!!.window!!
        window.attributes.gravity = Gravity.BOTTOM
        // Pins the dialog to the bottom edge at full screen width, with its height fitted to the
        // content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun initialize() {

        val line = WheelView.LineConfig()
        line.setVisible(false)

        binding.wvMoth.setTextSize(16, 14)
        binding.wvMoth.setTextColor(
            resources.getColor(R.color.black_99_color),
            resources.getColor(R.color.black_33_color)
        )

        initNumberList()
        binding.wvMoth.offset = 1
        binding.wvMoth.setItemHeight(50)
        binding.wvMoth.lineConfig = line
        binding.wvMoth.isCycleDisable = true
        binding.wvMoth.setItems(numberList, selectCount)

        binding.wvMoth.setOnWheelListener { _, index, _ ->
            selectCount = index
        }

        binding.tvConfirm.setOnClickListener {
            action1?.let {
                // Entries are stored as strings for the wheel, so the selected one is parsed back
                // to the number shown.
                it.onEvent(numberList[selectCount].toInt())
                dismissAllowingStateLoss()
            }
        }

        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

    }

    // Count range depends on the station type, capped by the available workstations
    private fun initNumberList() {
        // Any type other than 5, 6 or 7 leaves the list empty.
        when (stationType) {
            5 -> {
                // Ranges from 2 up to the smaller of workstation and 5. Workstation 3 gives 2 and
                // 3, and workstation 8 gives 2 through 5.
                val maxCount = if (workstation < 5) workstation else 5
                for (index in 2..maxCount) {
                    numberList.add(index.toString())
                }
            }
            6 -> {
                // Starts at 6, so fewer than 6 workstations produce an empty range and the wheel
                // has no items.
                val maxCount = if (workstation < 15) workstation else 15
                for (index in 6..maxCount) {
                    numberList.add(index.toString())
                }
            }
            7 -> {
                val maxCount = if (workstation < 15) workstation else 15
                // Runs from 1 up to the smaller of workstation and 15. For example, 20
                // workstations give 1 through 15.
                for (index in 1..maxCount) {
                    numberList.add(index.toString())
                }
            }
        }
    }

    fun setAction(action: (Int) -> Unit) {
        // Wraps the Kotlin lambda in the framework's Action1 and replaces any action set earlier.
        action1 = Action1 { t -> action.invoke(t) }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_station_duration
    }

    override fun initPresenter(): BaseContract.BasePresenter? {
        return null
    }
}
