/*
 * Single-method callback that hands a BasePickerView to its onDismiss method.
 */
package com.garbenor.myoffice.utils.citypickerview.picker.widget.listener;

import com.garbenor.myoffice.utils.citypickerview.picker.widget.BasePickerView;

public interface OnDismissListener {
    void onDismiss(BasePickerView pickerView);
}
