/*
 * Single-method callback that receives a View through customLayout.
 */
package com.garbenor.myoffice.utils.citypickerview.picker.widget.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
