/*
 * Bottom-sheet dialog with a day wheel and a time wheel. initMonthData fills the day wheel with
 * seven consecutive days, each stored as the timestamp of 09:00. changeHourData fills the time
 * wheel with half-hour slots from 09:00 to 18:00 on the selected day, keeping only slots later
 * than now. Confirm puts the chosen slot's hour and minute onto the day timestamp and passes the
 * resulting milliseconds to the listener.
 */
package com.garbenor.office.user.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.garbenor.office.user.R;
import com.garbenor.office.user.databinding.FragmentTimeMonthDayMinuteBinding;
import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.ui.AbsDialogFragment;
import com.valrinor.framework.view.picker.framework.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 备注：日期选择对话框（选择月日及时间）
 */
public class MonthDayMinuteDialogFragment extends AbsDialogFragment {

    private FragmentTimeMonthDayMinuteBinding binding;
    /**
     * Each entry is a day's 09:00:00.000 timestamp; monthStrList holds the matching labels at the
     * same indexes.
     */
    private ArrayList<Long> months = new ArrayList<>();
    private ArrayList<String> monthStrList = new ArrayList<>();
    private ArrayList<String> hours = new ArrayList<>();
    private OnSelectDateListener selectDateListener;
    private int selectedMonthIndex = 0, selectedHourIndex = 0;
    /**
     * dateFormat renders day labels such as "03月15日"; dateFormat1 renders slot labels in 24-hour
     * HH:mm.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    private SimpleDateFormat dateFormat1 = new SimpleDateFormat("HH:mm", Locale.CHINA);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setSelectDateListener(OnSelectDateListener selectDateListener) {
        this.selectDateListener = selectDateListener;
    }

    @Override
    protected void initialize() {
        binding = (FragmentTimeMonthDayMinuteBinding) rootDataBinding;
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setVisible(false);
        initMonthData();
        // The time slots for the first day are built before either wheel receives its items.
        changeHourData(selectedMonthIndex);
        binding.wvMoth.setTextSize(16, 14);
        binding.wvMoth.setTextColor(getResources().getColor(R.color.black_99_color), getResources().getColor(R.color.black_33_color));
        binding.wvMoth.setOffset(1);
        binding.wvMoth.setItemHeight(50);
        binding.wvMoth.setLineConfig(config);
        binding.wvMoth.setCycleDisable(true);
        binding.wvMoth.setItems(monthStrList, selectedMonthIndex);
        // A settled day change rebuilds the slots, because only today's list skips slots that have
        // already passed.
        binding.wvMoth.setOnWheelListener((selected, position, item) -> {
            selectedMonthIndex = position;
            if (!selected) {
                return;
            }
            changeHourData(selectedMonthIndex);
            binding.wvHour.setItems(hours, selectedHourIndex);
            if (months.size() <= selectedMonthIndex) {
                selectedMonthIndex = months.size() - 1;
            }
        });

        binding.wvHour.setTextSize(16, 14);
        binding.wvHour.setTextColor(getResources().getColor(R.color.black_99_color), getResources().getColor(R.color.black_33_color));
        binding.wvHour.setOffset(1);
        binding.wvHour.setItemHeight(50);
        binding.wvHour.setLineConfig(config);
        binding.wvHour.setCycleDisable(true);
        binding.wvHour.setItems(hours, selectedHourIndex);
        binding.wvHour.setOnWheelListener((selected, position, item) -> {
            selectedHourIndex = position;
        });

        binding.tvConfirm.setOnClickListener(v -> {
            if (selectDateListener != null) {
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                // The stored day timestamp is combined with the slot label split on ':', so a slot
                // of "14:30" sets hour 14 and minute 30.
                calendar.setTimeInMillis(months.get(selectedMonthIndex));
                int hour, min;
                String[] time = hours.get(selectedHourIndex).split(":");
                hour = Integer.valueOf(time[0]);
                min = Integer.valueOf(time[1]);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, min);
                selectDateListener.onSelectDate(calendar.getTimeInMillis());
                dismissAllowingStateLoss();
            }
        });
        binding.tvCancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });

    }

    private void initMonthData() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Seconds and milliseconds are zeroed so that every slot falls exactly on the hour or half
        // hour.
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Calendar max = Calendar.getInstance(Locale.CHINA);
        max.setTimeInMillis(calendar.getTimeInMillis());
        max.set(Calendar.HOUR_OF_DAY, 18);
        // After 18:00 today no slot remains, so the seven days start tomorrow.
        if (System.currentTimeMillis() > max.getTimeInMillis()) {
            calendar.add(Calendar.DATE, 1);
        }

        for (int i = 1; i <= 7; i++) {
            long time = calendar.getTimeInMillis();
            months.add(time);
            monthStrList.add(dateFormat.format(time));
            calendar.add(Calendar.DATE, 1);
        }
    }

    private ArrayList<String> changeHourData(int selectedMonthIndex) {
        hours.clear();
        Long time = months.get(selectedMonthIndex);
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(time);

        Calendar max = Calendar.getInstance(Locale.CHINA);
        max.setTimeInMillis(time);
        max.set(Calendar.HOUR_OF_DAY, 18);

        // compareTo < 1 means at or before 18:00, so a full day has 19 slots. If now is 10:10, the
        // first slot shown for today is 10:30.
        while (calendar.compareTo(max) < 1) {
            if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
                hours.add(dateFormat1.format(calendar.getTimeInMillis()));
            }

            calendar.add(Calendar.MINUTE, 30);
        }
        return hours;
    }

    @Override
    public int getLayoutResId() {
        // This dialog uses the fragment_time_month_day_minute layout.
        return R.layout.fragment_time_month_day_minute;
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // This dialog needs no presenter.
        return null;
    }

    /**
     * 备注：日期选择监听
     */
    public interface OnSelectDateListener {
        void onSelectDate(long date);
    }

}
