/*
 * Holds a time span split at center_time, with a flag for each side, and can be passed through a
 * Parcel. toStartAndEndTime turns it into two StartAndEndTime entries: start_time to center_time
 * with left_isSelect, then center_time to end_time with right_isSelect.
 */
package com.garbenor.office.user.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 分割点 两边时间
 */
class DegreeStartAndEndTime() : Parcelable {
    /**
     * 开始时间
     */
    var start_time:Long? = 0L

    /**
     * 中心点(分割点)
     */
    var center_time:Long? = 0L

    /**
     * 结束时间
     */
    var end_time:Long? = 0L

    /**
     * 左侧时段是否可预约
     */
    var left_isSelect:Boolean = false

    /**
     * 右侧时段是否可预约
     */
    var right_isSelect:Boolean = false

    constructor(parcel: Parcel) : this() {
        // The times are written with writeValue, so a null survives the round trip; as? Long
        // yields null if the value read is not a Long.
        start_time = parcel.readValue(Long::class.java.classLoader) as? Long
        center_time = parcel.readValue(Long::class.java.classLoader) as? Long
        end_time = parcel.readValue(Long::class.java.classLoader) as? Long
        // Each flag travels as one byte, with 1 for true, so any non-zero byte reads as true.
        // Reads follow the write order exactly.
        left_isSelect = parcel.readByte() != 0.toByte()
        right_isSelect = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(start_time)
        parcel.writeValue(center_time)
        parcel.writeValue(end_time)
        parcel.writeByte(if (left_isSelect) 1 else 0)
        parcel.writeByte(if (right_isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 将时间 转行为 StartAndEndTime 格式类
     */
    fun toStartAndEndTime():ArrayList<StartAndEndTime>{
        // Returns a new two-item list with the left side first. For example, start 0, center
        // 3600000 and end 7200000 give 0 to 3600000 and 3600000 to 7200000.
        val list = ArrayList<StartAndEndTime>()

        val left = StartAndEndTime()
        left.start_time = start_time
        left.end_time = center_time
        left.isSelect = left_isSelect
        list.add(left)

        val right = StartAndEndTime()
        right.start_time = center_time
        right.end_time = end_time
        right.isSelect = right_isSelect
        list.add(right)

        return list
    }

    companion object CREATOR : Parcelable.Creator<DegreeStartAndEndTime> {
        override fun createFromParcel(parcel: Parcel): DegreeStartAndEndTime {
            return DegreeStartAndEndTime(parcel)
        }

        override fun newArray(size: Int): Array<DegreeStartAndEndTime?> {
            return arrayOfNulls(size)
        }
    }


}
