/*
 * Shows a bottom-sheet dialog where the user picks a renewal length in minutes from a wheel, then
 * hands the choice to a callback. initialize converts the renewable time from the arguments into
 * 30-minute options, fills the wheel and shows the largest option as the maximum. The wheel
 * listener records the chosen index. The confirm button reports the matching minute value to the
 * action set through setAction.
 */
package com.garbenor.office.user.view

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window

import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.FragmentSpaceRenewBinding
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.ui.AbsDialogFragment
import com.valrinor.framework.utils.Action1
import com.valrinor.framework.view.picker.framework.widget.WheelView

class SpaceRenewFragment : AbsDialogFragment<BaseContract.BasePresenter>() {

    private var action1: Action1<Int>? = null
    /**
     * Index into renewTimeList, not a minute value. It stays 0 until the wheel moves, so
     * confirming straight away yields 30.
     */
    private var selectIndex = 0

    private val renewTimeList: ArrayList<Int> = arrayListOf()
    private val renewTimeStrList: ArrayList<String> = arrayListOf()

    /**
     * Null when the fragment has no arguments; initNumberList then treats it as 0 seconds.
     */
    private val renewTime by lazy {
        arguments?.getLong("renewTime")
    }

    private val binding: FragmentSpaceRenewBinding by lazy {
        rootDataBinding as FragmentSpaceRenewBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog is built.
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
        // Needs at least one option, which means a renewable time of at least 1800 seconds. With
        // 5400 seconds the text shows 90.
        binding.tvMaxTime.text = String.format("您目前最多可续订%s分钟", renewTimeList.last())
        binding.wvMoth.offset = 1
        binding.wvMoth.setItemHeight(50)
        binding.wvMoth.lineConfig = line
        binding.wvMoth.isCycleDisable = true
        binding.wvMoth.setItems(renewTimeStrList, selectIndex)

        binding.wvMoth.setOnWheelListener { _, index, _ ->
            selectIndex = index
        }

        binding.tvConfirm.setOnClickListener {
            action1?.let {
                // If no action was set, the tap neither reports a value nor dismisses the dialog.
                it.onEvent(renewTimeList[selectIndex])
                dismissAllowingStateLoss()
            }
        }

        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

    }

    // Renewal options in 30-minute steps, up to the renewable time given in seconds
    private fun initNumberList() {
        // Integer division drops partial minutes. For example, 5000 seconds gives 83, so the loop
        // adds 30 and 60 and stops before 90.
        val time = (renewTime ?: 0L) / 60

        var index = 30
        while (index <= time) {
            renewTimeList.add(index)
            renewTimeStrList.add(String.format("%d分钟", index))
            index += 30
        }
    }

    fun setAction(action: (Int) -> Unit) {
        // Wraps the Kotlin lambda in the framework's Action1 and replaces any action set earlier.
        action1 = Action1 { t -> action.invoke(t) }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_space_renew
    }

    override fun initPresenter(): BaseContract.BasePresenter? {
        return null
    }
}
