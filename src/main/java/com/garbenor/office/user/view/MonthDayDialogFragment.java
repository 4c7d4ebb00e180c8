/*
 * Bottom-sheet dialog with two wheels, months and days, limited to a range that onCreate sets from
 * tomorrow to two months after it. initialize builds the month labels with initMonthData and the
 * day labels for the start month with changeDayData. After that, each settled month change
 * rebuilds the day list and resets the day wheel. Confirm reads the leading two characters of the
 * selected labels, infers the year from the month and hands year, month and day strings to the
 * listener. The range fields must be set before initialize runs, and onCreate overwrites any
 * values set before it.
 */
package com.garbenor.office.user.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.garbenor.office.user.R;
import com.garbenor.office.user.databinding.FragmentTimeMonthDayBinding;
import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.ui.AbsDialogFragment;
import com.valrinor.framework.view.picker.base.util.DateUtils;
import com.valrinor.framework.view.picker.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

/**
 * 备注：日期选择对话框（选择月日）
 */
public class MonthDayDialogFragment extends AbsDialogFragment {


    private FragmentTimeMonthDayBinding binding;
    private ArrayList<String> months = new ArrayList<>();
    private ArrayList<String> days = new ArrayList<>();
    private OnSelectDateListener selectDateListener;
    /**
     * These defaults are replaced in onCreate. The two index fields track the wheel positions and
     * are clamped whenever their lists shrink.
     */
    private int startYear = 2010, startMonth = 1, startDay = 1,
            endYear = 2030, endMonth = 12, endDay = 31, selectedMonthIndex = 0, selectedDayIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // The range starts tomorrow; Calendar.MONTH is zero-based, hence the +1.
        calendar.add(Calendar.DATE, 1);
        setStartDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        // Adding two months to the start gives the end, so a start of Dec 16 yields an end of Feb
        // 16 in the next year, and Jan 31 yields Mar 31.
        calendar.add(Calendar.MONTH, 2);
        setEndDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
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
        // rootDataBinding comes from AbsDialogFragment and is cast to this layout's binding type.
        binding = (FragmentTimeMonthDayBinding) rootDataBinding;
        // One config, with setVisible(false), is shared by both wheels.
        WheelView.LineConfig config = new WheelView.LineConfig();
        config.setVisible(false);
        initMonthData();
        changeDayData(startYear, startMonth);
        binding.wvMoth.setTextSize(16, 14);
        binding.wvMoth.setTextColor(getResources().getColor(R.color.black_99_color), getResources().getColor(R.color.black_33_color));
        binding.wvMoth.setOffset(1);
        binding.wvMoth.setItemHeight(50);
        binding.wvMoth.setLineConfig(config);
        binding.wvMoth.setCycleDisable(true);
        binding.wvMoth.setItems(months, selectedMonthIndex);
        // When the callback reports selected as false, only the position is stored. A settled
        // selection rebuilds the days for the chosen month and year and pushes them to the day
        // wheel.
        binding.wvMoth.setOnWheelListener((selected, position, item) -> {
            selectedMonthIndex = position;
            if (!selected) {
                return;
            }
            // The month label's two-digit prefix is converted back to a number for changeDayData.
            changeDayData(getSelectedYear(), DateUtils.trimZero(getSelectedMonth()));
            binding.wvDay.setItems(days, selectedDayIndex);
            if (months.size() <= selectedMonthIndex) {
                selectedMonthIndex = months.size() - 1;
            }
        });

        binding.wvDay.setTextSize(16, 14);
        binding.wvDay.setTextColor(getResources().getColor(R.color.black_99_color), getResources().getColor(R.color.black_33_color));
        binding.wvDay.setOffset(1);
        binding.wvDay.setItemHeight(50);
        binding.wvDay.setLineConfig(config);
        binding.wvDay.setCycleDisable(true);
        binding.wvDay.setItems(days, selectedDayIndex);
        binding.wvDay.setOnWheelListener((selected, position, item) -> {
            selectedDayIndex = position;
        });

        // Confirm does nothing when no listener is set, so the dialog stays open in that case.
        binding.tvConfirm.setOnClickListener(v -> {
            if (selectDateListener != null) {
                int year = getSelectedYear();
                String month = getSelectedMonth();
                String day = getSelectedDay();
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                calendar.set(year, Integer.valueOf(month) - 1, Integer.valueOf(day));
                // The month and day passed on are the two-character label prefixes, such as "03".
                selectDateListener.onSelectDate(String.valueOf(year), month, day);
                dismissAllowingStateLoss();
            }
        });
        binding.tvCancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
    }

    /**
     * When the range spans two years, the list runs from the start month to 12 and then from 1 to
     * the end month. A start in November and an end in January gives 11, 12, 01.
     */
    private void initMonthData() {
        months.clear();
        if (startYear == endYear) {
            for (int i = startMonth; i <= endMonth; i++) {
                monthAdd(i);
            }
        } else {
            for (int i = startMonth; i <= 12; i++) {
                monthAdd(i);
            }
            for (int i = 1; i <= endMonth; i++) {
                monthAdd(i);
            }
        }
    }

    public void setStartDate(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
    }

    public void setEndDate(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
    }

    /**
     * Because the month list wraps at most once, a month below the start month must come from the
     * end year. For example, with a start in December 2024, a selected 01 gives 2025 and a
     * selected 12 gives 2024.
     */
    public int getSelectedYear() {
        if (Integer.valueOf(getSelectedMonth()) == startMonth) {
            return startYear;
        } else if (Integer.valueOf(getSelectedMonth()) < startMonth) {
            return endYear;
        } else {
            return startYear;
        }
    }

    public String getSelectedMonth() {
        // The index is clamped to the last item if the list has become shorter than the stored
        // position.
        if (months.size() <= selectedMonthIndex) {
            selectedMonthIndex = months.size() - 1;
        }
        // The first two characters are taken as the month number, which depends on the label
        // format placing the zero-filled number first.
        return months.get(selectedMonthIndex).substring(0, 2);
    }

    public String getSelectedDay() {
        if (days.size() <= selectedDayIndex) {
            selectedDayIndex = days.size() - 1;
        }
        return days.get(selectedDayIndex).substring(0, 2);
    }
    private void monthAdd(int month) {
        months.add(getString(R.string._month, DateUtils.fillZero(month)));
    }

    private void dayAdd(int day) {
        days.add(getString(R.string._day, DateUtils.fillZero(day)));
    }

    /**
     * 获取子项的下标值
     */
    private int findItemIndex(ArrayList<String> itemList, String itemString) {
        // The binary search compares each label's leading two-digit number with the given number.
        // This works because labels are added in ascending order. A miss returns a negative index,
        // which becomes an exception.
        int index = Collections.binarySearch(itemList, itemString, (s, s2) -> (Integer.parseInt(s.substring(0, 2)) - Integer.parseInt(s2)));

        if (index < 0) {
            throw new IllegalArgumentException("Item[" + itemString + "] out of range");
        }
        return index;
    }

    /**
     * 切换天的数据
     */
    private void changeDayData(int year, int month) {
        // maxDays is used both to clamp the stored index and as the upper bound for the day list.
        int maxDays = DateUtils.calculateDaysInMonth(year, month);
        if (selectedDayIndex >= maxDays) {
            selectedDayIndex = maxDays - 1;
        }
        days.clear();
        // There are four cases: the start month is also the end month (startDay to endDay), only
        // the start month (startDay to month end), only the end month (1 to endDay), or any other
        // month (the full month).
        if (year == startYear && month == startMonth && year == endYear && month == endMonth) {
            for (int i = startDay; i <= endDay; i++) {
                dayAdd(i);
            }
        } else if (year == startYear && month == startMonth) {
            for (int i = startDay; i <= maxDays; i++) {
                dayAdd(i);
            }
        } else if (year == endYear && month == endMonth) {
            for (int i = 1; i <= endDay; i++) {
                dayAdd(i);
            }
        } else {
            for (int i = 1; i <= maxDays; i++) {
                dayAdd(i);
            }
        }

        // The previous position is kept if it still exists in the new list. Otherwise today's day
        // of month is used, and if that day is not in the list the first day is selected.
        String curDay = days.size() > selectedDayIndex ? days.get(selectedDayIndex) : getString(R.string._day, DateUtils.fillZero(Calendar.getInstance(Locale.CHINA).get(Calendar.DATE)));
        // If the chosen day number is missing from the new list, the exception is caught and the
        // selection falls back to index 0.
        int dayIndex;
        try {
            dayIndex = findItemIndex(days, curDay.substring(0, 2));
        } catch (IllegalArgumentException e) {
            dayIndex = -1;
        }
        selectedDayIndex = dayIndex == -1 ? 0 : dayIndex;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_time_month_day;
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
        void onSelectDate(String year, String month, String day);
    }

}
