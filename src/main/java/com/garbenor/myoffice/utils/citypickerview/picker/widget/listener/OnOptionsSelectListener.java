/*
 * Callback given a View and three option indexes, returning a boolean.
 */
package com.garbenor.myoffice.utils.citypickerview.picker.widget.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    boolean onOptionsSelect(View v, int options1, int option2, int options3);
}
