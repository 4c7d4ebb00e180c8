/*
 * Holds a value-added service's id, name, cover, description and status as nullable strings, and
 * passes it through a Parcel. writeToParcel writes the five strings in the same order that the
 * Parcel constructor reads them, so changing the order on one side only would put values into the
 * wrong fields.
 */
package com.garbenor.myoffice.entity.service

import android.os.Parcel
import android.os.Parcelable

class AddService():Parcelable{
    var id:String?=""//增值id
    var name:String?=""//增值服务名字
    var cover:String?=""//增值图标
    var desc:String?=""//描述
    var status:String?=""//状态

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
        cover = parcel.readString()
        desc = parcel.readString()
        status = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(cover)
        parcel.writeString(desc)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR to rebuild single instances and arrays of AddService from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AddService> {
        override fun createFromParcel(parcel: Parcel): AddService {
            return AddService(parcel)
        }

        override fun newArray(size: Int): Array<AddService?> {
            return arrayOfNulls(size)
        }
    }

}
