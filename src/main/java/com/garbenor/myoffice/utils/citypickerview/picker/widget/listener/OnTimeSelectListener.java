/*
 * Callback receiving the chosen Date together with a View.
 */
package com.garbenor.myoffice.utils.citypickerview.picker.widget.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelected(Date date, View view);
}
