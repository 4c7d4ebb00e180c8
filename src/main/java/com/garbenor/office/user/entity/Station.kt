/*
 * Describes a station with its type code, rent, contact details and opening hours, and moves it
 * between Android components through a Parcel. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them. Nullable numbers use writeValue/readValue, so a null type, rent
 * or workstation count comes back as null. getTypeStr turns the type code into a display label.
 */
package com.garbenor.office.user.entity

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

/**
 * 站点
 */
class Station : Parcelable {
    var id: String? = "" //站点id
    var pname: String? = "" //站点名字
    var type: Int? = 5 //站点类型 5:C1 6:C2 7:C3
    var cover: String? = "" //封面
    var photo: String? = ""//站点平面图
    /**
     * Built from the string "0.0", so the default keeps scale 1 and has no binary rounding.
     */
    var rent: BigDecimal? = BigDecimal(0.0.toString()) //工位租金
    var landline: String? = "" //固话
    var desc: String? = "" //描述
    var address: String? = "" //站点地址
    var start: String? = "" //营业时间
    var end: String? = "" //结束时间
    var workstation: Int? = 0 //工位数

    constructor()

    fun getTypeStr(): String {
        // A null or unknown code yields an empty label, for example 8 gives "".
        return when (type) {
            5 -> "C1"
            6 -> "C2"
            7 -> "C3"
            else -> ""
        }
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        pname = parcel.readString()
        type = parcel.readValue(Int::class.java.classLoader) as? Int
        cover = parcel.readString()
        photo = parcel.readString()
        // The safe cast turns any value that is not a BigDecimal into null instead of throwing.
        rent = parcel.readValue(BigDecimal::class.java.classLoader) as? BigDecimal
        landline = parcel.readString()
        desc = parcel.readString()
        address = parcel.readString()
        start = parcel.readString()
        end = parcel.readString()
        workstation = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Keep this order in sync with the Parcel constructor, because any swap silently shifts
        // every later field.
        parcel.writeString(id)
        parcel.writeString(pname)
        parcel.writeValue(type)
        parcel.writeString(cover)
        parcel.writeString(photo)
        parcel.writeValue(rent)
        parcel.writeString(landline)
        parcel.writeString(desc)
        parcel.writeString(address)
        parcel.writeString(start)
        parcel.writeString(end)
        parcel.writeValue(workstation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Station> {
        override fun createFromParcel(parcel: Parcel): Station {
            return Station(parcel)
        }

        override fun newArray(size: Int): Array<Station?> {
            return arrayOfNulls(size)
        }
    }
}
