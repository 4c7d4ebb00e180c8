/*
 * Summary of one service order (id, status, amounts, name and cover) that can be passed between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must keep the same
 * field order.
 */
package com.garbenor.office.user.entity.mine

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

class ServicesOrder() : Parcelable {
    var id:String?=""

    var status:Int?=1

    var money:BigDecimal?=BigDecimal(0.0.toString())
    var pay_money:BigDecimal?=BigDecimal(0.0.toString())


    var name:String?=""

    var cover:String?=""


    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        // Nullable Int and BigDecimal values go through writeValue/readValue, which also carry
        // null. A value of another type fails the as? cast and becomes null.
        status = parcel.readValue(Int::class.java.classLoader) as? Int
        money = parcel.readValue(BigDecimal::class.java.classLoader) as? BigDecimal
        pay_money = parcel.readValue(BigDecimal::class.java.classLoader) as? BigDecimal
        name = parcel.readString()
        cover = parcel.readString()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeValue(status)
        parcel.writeValue(money)
        parcel.writeValue(pay_money)
        parcel.writeString(name)
        parcel.writeString(cover)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServicesOrder> {
        override fun createFromParcel(parcel: Parcel): ServicesOrder {
            return ServicesOrder(parcel)
        }

        /**
         * Returns an all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<ServicesOrder?> {
            return arrayOfNulls(size)
        }
    }



}
