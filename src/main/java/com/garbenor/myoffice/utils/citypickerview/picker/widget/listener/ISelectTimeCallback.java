/*
 * No-argument callback signalling that the time selection changed.
 */
package com.garbenor.myoffice.utils.citypickerview.picker.widget.listener;

public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
