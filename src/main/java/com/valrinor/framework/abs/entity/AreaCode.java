/*
 * Parcelable holder for one area record: an id, a name, a level and the id of its parent area. It
 * is written to a Parcel field by field and rebuilt from one through CREATOR.
 */
package com.valrinor.framework.abs.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AreaCode implements Parcelable {

    private int area_id;
    private String area_name;
    private int area_level;
    private int parent_id;

    /**
     * Reads fields in the same order writeToParcel writes them (int, string, int, int); changing
     * one order without the other shifts every later field.
     */
    protected AreaCode(Parcel in) {
        area_id = in.readInt();
        area_name = in.readString();
        area_level = in.readInt();
        parent_id = in.readInt();
    }

    public int getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public int getArea_level() {
        return area_level;
    }

    public int getParent_id() {
        return parent_id;
    }

    public static final Creator<AreaCode> CREATOR = new Creator<AreaCode>() {
        @Override
        public AreaCode createFromParcel(Parcel in) {
            return new AreaCode(in);
        }

        @Override
        public AreaCode[] newArray(int size) {
            return new AreaCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(area_id);
        parcel.writeString(area_name);
        parcel.writeInt(area_level);
        parcel.writeInt(parent_id);
    }
}
