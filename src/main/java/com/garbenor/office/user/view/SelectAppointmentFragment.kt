/*
 * Bottom-sheet dialog that lists AppointTime entries from the "selectTime" argument in a wheel and
 * returns the one chosen. hmList turns each entry's timeInMillis into a label with
 * simpleDateFormat, which is HH:mm unless setFormat switched it to MM-dd. Because hmList is lazy,
 * setFormat only takes effect if it runs before initialize first reads the list. Confirm hands the
 * entry at the wheel's selected index to the setAction callback, and cancel only dismisses.
 */
package com.garbenor.office.user.view

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.garbenor.office.user.R
import com.garbenor.office.user.databinding.FragmentSelectAppointmentBinding
import com.garbenor.office.user.entity.AppointTime
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.ui.AbsDialogFragment
import com.valrinor.framework.utils.Action1
import com.valrinor.framework.view.picker.framework.widget.WheelView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class SelectAppointmentFragment : AbsDialogFragment<BaseContract.BasePresenter>() {


    private val binding: FragmentSelectAppointmentBinding by lazy { rootDataBinding as FragmentSelectAppointmentBinding };
    private var simpleDateFormat = SimpleDateFormat("HH:mm", Locale.CHINA);
    private var action1: Action1<AppointTime>? = null;

    /**
     * Read lazily from the fragment arguments; it is null when no list was stored under
     * "selectTime", and hmList is then empty.
     */
    private val appointTimeList: ArrayList<AppointTime>? by lazy { arguments?.getParcelableArrayList<AppointTime>("selectTime") };
    /**
     * Labels are built once, in the same order as appointTimeList, so a wheel index maps straight
     * back to its entry.
     */
    private val hmList: java.util.ArrayList<String> by lazy {
        val arrayList = arrayListOf<String>();
        appointTimeList?.forEach {
            arrayList.add(simpleDateFormat.format(it.timeInMillis));
        }
        arrayList;
    };

    /**
     * Must run before hmList is first read in initialize; after that the built labels no longer
     * change.
     */
    fun setFormat(){
        simpleDateFormat = SimpleDateFormat("MM-dd",Locale.CHINA)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is created, so the theme applies to it.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window!!;
        // Anchors the dialog to the bottom edge at full width, with the height wrapping its
        // content.
        window.attributes.gravity = Gravity.BOTTOM;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_select_appointment;
    }

    override fun initPresenter(): BaseContract.BasePresenter? = null;

    override fun initialize() {
        val lineConfig = WheelView.LineConfig()
        lineConfig.setVisible(false);
        binding.wheel.setTextSize(16, 14);
        binding.wheel.setTextColor(resources.getColor(R.color.black_99_color), resources.getColor(R.color.black_33_color))
        //设置中间选项上下可见几项
        binding.wheel.setOffset(1);
        //设置item高度
        binding.wheel.setItemHeight(50);
        binding.wheel.setLineConfig(lineConfig);
        binding.wheel.setCycleDisable(true)
        // The wheel starts on the first label.
        binding.wheel.setItems(hmList, 0);
        binding.tvConfirm.setOnClickListener {
            dismissAllowingStateLoss();
            // The index follows hmList order, which matches appointTimeList, so the same position
            // picks the matching entry.
            val selectedIndex = binding.wheel.selectedIndex;
            action1?.onEvent(appointTimeList!![selectedIndex]);
        }
        binding.tvCancel.setOnClickListener { dismissAllowingStateLoss(); }
    }

    /**
     * Replaces any earlier callback; without one, confirm only dismisses the dialog.
     */
    fun setAction(action: (AppointTime) -> Unit){
        action1 = object :Action1<AppointTime>{
            override fun onEvent(time: AppointTime) {
                action.invoke(time);
            }
        }
    }


}
