/*
 * Holds one shared space's details as mutable nullable fields, including prices, times and two
 * time-range lists, and makes them Parcelable so Android can pass the object between components.
 * The no-argument constructor supplies the defaults. The Parcel constructor and writeToParcel are
 * a matched pair that rebuild and flatten the same eighteen fields.
 */
package com.garbenor.office.user.entity.home

import android.os.Parcel
import android.os.Parcelable
import com.garbenor.office.user.entity.DegreeStartAndEndTime
import com.garbenor.office.user.entity.StartAndEndTime
import java.math.BigDecimal

class ShareSpace() : Parcelable {
    var id: String? = ""
    var sname: String? = ""
    var image: String? = ""
    var contain: Int? = 0
    /**
     * Built from the string "0.0", so the default has scale 1. It compares to zero as 0 with
     * compareTo but is not equal to BigDecimal.ZERO under equals. The same holds for space.
     */
    var price: BigDecimal? = BigDecimal(0.0.toString())
    var matching: String? = ""
    var space: BigDecimal? = BigDecimal(0.0.toString())
    var desc: String? = ""
    var intro: String? = ""
    var province: String? = ""
    var city: String? = ""
    var address: String? = ""
    var start: String? = ""
    var end: String? = ""
    var store_id: String? = ""
    var project_id: String? = ""
    var timeList: List<StartAndEndTime>? = arrayListOf()

    var startAndEndTimeList: MutableList<DegreeStartAndEndTime>? = arrayListOf()


    /**
     * Reads fields strictly in the order writeToParcel writes them. Adding, removing or reordering
     * a field on only one side shifts every later read. Any null that was written comes back as
     * null, replacing the default.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        sname = parcel.readString()
        image = parcel.readString()
        // readValue returns the boxed value that was written, and as? turns a null into null
        // rather than throwing.
        contain = parcel.readValue(Int::class.java.classLoader) as? Int
        price = parcel.readValue(BigDecimal::class.java.classLoader) as? BigDecimal
        matching = parcel.readString()
        space = parcel.readValue(BigDecimal::class.java.classLoader) as? BigDecimal
        desc = parcel.readString()
        intro = parcel.readString()
        province = parcel.readString()
        city = parcel.readString()
        address = parcel.readString()
        start = parcel.readString()
        end = parcel.readString()
        store_id = parcel.readString()
        project_id = parcel.readString()
        // Yields null if a null list was written, and otherwise a new list whose elements are
        // rebuilt by each element type's CREATOR.
        timeList = parcel.createTypedArrayList(StartAndEndTime.CREATOR)
        startAndEndTimeList = parcel.createTypedArrayList(DegreeStartAndEndTime.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(sname)
        parcel.writeString(image)
        parcel.writeValue(contain)
        parcel.writeValue(price)
        parcel.writeString(matching)
        parcel.writeValue(space)
        parcel.writeString(desc)
        parcel.writeString(intro)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(address)
        parcel.writeString(start)
        parcel.writeString(end)
        parcel.writeString(store_id)
        parcel.writeString(project_id)
        parcel.writeTypedList(timeList)
        parcel.writeTypedList(startAndEndTimeList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild ShareSpace instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ShareSpace> {
        override fun createFromParcel(parcel: Parcel): ShareSpace {
            return ShareSpace(parcel)
        }

        override fun newArray(size: Int): Array<ShareSpace?> {
            return arrayOfNulls(size)
        }
    }

}
