/*
 * A selectable start and end time pair that can be shown as an adapter item and passed between
 * Android components through a Parcel. The Parcel constructor reads the fields in the same order
 * that writeToParcel writes them.
 */
package com.garbenor.office.user.entity

import android.os.Parcel
import android.os.Parcelable

import com.valrinor.framework.abs.adapter.BaseAdapterData

/**
 * 开始与结束的时间
 */
class StartAndEndTime : BaseAdapterData, Parcelable {

    var start_time: Long? = 0 //开始时间
    var end_time: Long? = 0 //结束时间
    var isSelect: Boolean = false //选中状态

    constructor()

    constructor(parcel: Parcel) : this() {
        // Times go through readValue/writeValue so that a null time comes back as null instead of
        // being forced to a primitive.
        start_time = parcel.readValue(Long::class.java.classLoader) as? Long
        end_time = parcel.readValue(Long::class.java.classLoader) as? Long
        // The selection flag travels as one byte, where any value other than 0 means selected.
        isSelect = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(start_time)
        parcel.writeValue(end_time)
        parcel.writeByte(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getItemViewType(): Int {
        // Every instance reports view type 1 to the adapter.
        return 1
    }

    companion object CREATOR : Parcelable.Creator<StartAndEndTime> {
        override fun createFromParcel(parcel: Parcel): StartAndEndTime {
            return StartAndEndTime(parcel)
        }

        override fun newArray(size: Int): Array<StartAndEndTime?> {
            return arrayOfNulls(size)
        }
    }

}
