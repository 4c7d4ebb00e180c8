/*
 * Named presets, each holding a fixed six-entry boolean array; getType returns that same stored
 * array, so any change to it alters the preset.
 */
package com.garbenor.myoffice.utils.citypickerview.picker.widget.configure;

public enum TimePickerType {
    DEFAULT(new boolean[]{true, true, true, false, false, false}),
    ALL(new boolean[]{true, true, true, true, true, true}),
    TIME(new boolean[]{false, false, false, true, true, true}),
    DATE(new boolean[]{true, true, true, true, true, false});

    private final boolean[] mType;

    TimePickerType(boolean[] type) {
        mType = type;
    }

    public boolean[] getType() {
        return mType;
    }

}
