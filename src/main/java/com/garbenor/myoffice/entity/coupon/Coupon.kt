/*
 * Holds one coupon's id, amount, type, end time and selection flag, and passes it between Android
 * components through a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in that same order, so adding or reordering a field means changing
 * both.
 */
package com.garbenor.myoffice.entity.coupon

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

class Coupon():Parcelable{
    var id:String?=""
    var money:BigDecimal?= BigDecimal(0.0.toString())//金额
    var type=5//类型
    var end_time=0L//结束时间
    var isSelect: Boolean = false
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        // The safe cast leaves money null when null was written or the value read back is not a
        // BigDecimal.
        money= parcel.readValue(BigDecimal::class.java.classLoader) as? BigDecimal
        end_time = parcel.readLong()
        type = parcel.readInt()
        // The flag is stored as one byte, 1 for true and 0 for false.
        isSelect = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeValue(money)
        parcel.writeLong(end_time)
        parcel.writeInt(type)
        parcel.writeByte(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Coupon> {
        override fun createFromParcel(parcel: Parcel): Coupon {
            return Coupon(parcel)
        }

        override fun newArray(size: Int): Array<Coupon?> {
            return arrayOfNulls(size)
        }
    }

}
