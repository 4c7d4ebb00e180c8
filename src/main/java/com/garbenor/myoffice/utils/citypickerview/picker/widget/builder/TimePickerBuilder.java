package com.garbenor.myoffice.utils.citypickerview.picker.widget.builder;

import android.content.Context;

import com.garbenor.myoffice.utils.citypickerview.picker.widget.TimePickerView;
import com.garbenor.myoffice.utils.citypickerview.picker.widget.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 时间选择器的构建器：收集标题、范围、颜色和要显示的列，{@link #build()} 得到一个
 * {@link TimePickerView}，再 show() 即可。确定时把选中的时间交给 {@link OnTimeSelectListener}。
 */
public class TimePickerBuilder {

    final Context context;
    final OnTimeSelectListener listener;

    String titleText = "";
    String cancelText = "取消";
    String submitText = "确定";
    Calendar date;
    Calendar startDate;
    Calendar endDate;
    int titleColor = 0xFF333333;
    int cancelColor = 0xFF999999;
    int submitColor = 0xFFC4AF8D;
    int dividerColor = 0xFFEEEEEE;
    int bgColor = 0xFFFFFFFF;
    int textColorCenter = 0xFF333333;
    int textColorOut = 0xFF999999;
    /**
     * 年、月、日、时、分、秒 six columns; true shows that column.
     */
    boolean[] type = {true, true, true, false, false, false};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /**
     * An empty text hides the cancel button (the back key still closes the picker).
     */
    public TimePickerBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public TimePickerBuilder setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    /**
     * The time shown first; it is moved into the range when it lies outside it.
     */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * Earliest and latest selectable time; either may be null for no limit on that side.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    /**
     * Colour of the line under the title bar.
     */
    public TimePickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public TimePickerBuilder setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    public TimePickerBuilder setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        return this;
    }

    /**
     * Which of the columns 年 月 日 时 分 秒 are shown, in that order. Hidden columns keep the value
     * of the first shown time.
     */
    public TimePickerBuilder setType(boolean... type) {
        boolean[] t = new boolean[6];
        for (int i = 0; i < 6 && type != null && i < type.length; i++) {
            t[i] = type[i];
        }
        this.type = t;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }

    // ---- read by TimePickerView ----

    public Context getContext() {
        return context;
    }

    public OnTimeSelectListener getListener() {
        return listener;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getSubmitText() {
        return submitText;
    }

    public Calendar getDate() {
        return date;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getCancelColor() {
        return cancelColor;
    }

    public int getSubmitColor() {
        return submitColor;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getTextColorCenter() {
        return textColorCenter;
    }

    public int getTextColorOut() {
        return textColorOut;
    }

    public boolean[] getType() {
        return type.clone();
    }
}
