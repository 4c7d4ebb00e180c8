/*
 * Holds one of the user's activity records as mutable nullable fields, including a BigDecimal
 * amount, an Int status and counts, Long times, and text fields. It implements Parcelable so
 * Android can pass the record between components. The Parcel constructor reads exactly what
 * writeToParcel writes, and CREATOR builds instances through that constructor.
 */
package com.garbenor.office.user.entity.mine

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class MineActivities() : Parcelable {
    var money: BigDecimal? = BigDecimal(0.0.toString())
    var status: Int? = 1
    var active_start_time: Long? = 0L
    var active_end_time: Long? = 0L
    var name: String? = ""
    var phone: String? = ""
    var img: String? = ""
    var address: String? = ""
    var count: Int? = 0
    var number: Int? = 0
    /**
     * id and active_id start as null, unlike the other strings, which default to empty.
     */
    var id : String? = null
    var active_id : String? = null
    var create_time: Long? = 0L
    var detail: String? = ""
    var content: String? = ""
    /**
     * id and active_id are read first even though they are declared later. The read order follows
     * writeToParcel, not the order of declaration, and the two must stay in step.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        active_id = parcel.readString()
        money = parcel.readValue(BigDecimal::class.java.classLoader) as? BigDecimal
        status = parcel.readValue(Int::class.java.classLoader) as? Int
        // The times are read back as boxed Longs. A null that was written stays null instead of
        // becoming 0.
        active_start_time = parcel.readValue(Long::class.java.classLoader) as? Long
        active_end_time = parcel.readValue(Long::class.java.classLoader) as? Long
        name = parcel.readString()
        phone = parcel.readString()
        img = parcel.readString()
        address = parcel.readString()
        count = parcel.readValue(Int::class.java.classLoader) as? Int
        number = parcel.readValue(Int::class.java.classLoader) as? Int
        create_time = parcel.readValue(Long::class.java.classLoader) as? Long
        detail = parcel.readString()
        content = parcel.readString()
    }

    /**
     * Every nullable number goes through writeValue, so a null survives the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(active_id)
        parcel.writeValue(money)
        parcel.writeValue(status)
        parcel.writeValue(active_start_time)
        parcel.writeValue(active_end_time)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(img)
        parcel.writeString(address)
        parcel.writeValue(count)
        parcel.writeValue(number)
        parcel.writeValue(create_time)
        parcel.writeString(detail)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this CREATOR to rebuild MineActivities instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<MineActivities> {
        override fun createFromParcel(parcel: Parcel): MineActivities {
            return MineActivities(parcel)
        }

        override fun newArray(size: Int): Array<MineActivities?> {
            return arrayOfNulls(size)
        }
    }

}
