/*
 * Pairs keyTimeInMillis and timeInMillis in a Parcelable data class. The parcel constructor reads
 * the two longs in the same order that writeToParcel writes them, so changing one order without
 * the other would swap the values.
 */
package com.garbenor.office.user.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 约会时间的Entity
 */
data class AppointTime(var keyTimeInMillis: Long, var timeInMillis: Long) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(keyTimeInMillis)
        parcel.writeLong(timeInMillis)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppointTime> {
        override fun createFromParcel(parcel: Parcel): AppointTime {
            return AppointTime(parcel)
        }

        override fun newArray(size: Int): Array<AppointTime?> {
            return arrayOfNulls(size)
        }
    }
}
