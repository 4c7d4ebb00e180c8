/*
 * Callback receiving the newly selected Date on each selection change.
 */
package com.garbenor.myoffice.utils.citypickerview.picker.widget.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
