/*
 * Carries a project's id, name, cover, address and description as a Parcelable so it can pass
 * between Android components. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.garbenor.myoffice.entity

import android.os.Parcel
import android.os.Parcelable

class Project(var id: String? = "", var pname: String? = "") : Parcelable {
    var cover: String? = ""
    var address: String? = ""
    var desc: String? = ""

    /**
     * Reads id and pname first for the primary constructor, then the other three, matching the
     * write order; readString can return null for any of them.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    ) {
        cover = source.readString()
        address = source.readString()
        desc = source.readString()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(pname)
        dest.writeString(cover)
        dest.writeString(address)
        dest.writeString(desc)
    }

    companion object CREATOR : Parcelable.Creator<Project> {
        override fun createFromParcel(parcel: Parcel): Project {
            return Project(parcel)
        }

        override fun newArray(size: Int): Array<Project?> {
            return arrayOfNulls(size)
        }
    }
}
