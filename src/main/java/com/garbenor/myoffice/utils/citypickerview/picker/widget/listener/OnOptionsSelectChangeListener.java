/*
 * Callback receiving three option indexes whenever the selection changes.
 */
package com.garbenor.myoffice.utils.citypickerview.picker.widget.listener;

public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int option2, int options3);
}
