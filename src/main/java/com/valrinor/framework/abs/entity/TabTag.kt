package com.valrinor.framework.abs.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A tab title and the id that identifies the tab (a type code, a date ...).
 *
 * Written in Kotlin so callers can use named arguments: TabTag(name = "可用", id = "1").
 * [key] is another name for the id (TimeMethods builds weekday tags as TabTag(key = "1",
 * name = "周一")); when given it wins over [id].
 */
class TabTag @JvmOverloads constructor(name: String = "", id: String = "", key: String = id) : Tag {

    private val tagName: String = name
    private val tagId: String = key

    override fun getName(): String = tagName

    override fun getId(): String = tagId

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Read back in the same order by CREATOR.
        dest.writeString(tagName)
        dest.writeString(tagId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabTag) return false
        return tagName == other.tagName && tagId == other.tagId
    }

    override fun hashCode(): Int = 31 * tagName.hashCode() + tagId.hashCode()

    override fun toString(): String = "TabTag(name=$tagName, id=$tagId)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabTag> = object : Parcelable.Creator<TabTag> {
            override fun createFromParcel(source: Parcel): TabTag {
                val name = source.readString() ?: ""
                val id = source.readString() ?: ""
                return TabTag(name, id)
            }

            override fun newArray(size: Int): Array<TabTag?> = arrayOfNulls(size)
        }
    }
}
