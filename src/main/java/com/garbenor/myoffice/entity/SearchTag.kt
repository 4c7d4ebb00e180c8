/*
 * Saves a search tag locally through LitePal with the current user and a timestamp, and passes it
 * between components as a Parcelable. userId and time are set on every construction, including
 * when a tag is rebuilt from a Parcel, because only tagName and tagId are parcelled.
 */
package com.garbenor.myoffice.entity

import android.os.Parcel
import android.os.Parcelable

import com.garbenor.myoffice.utils.OfficeClient
import com.valrinor.framework.abs.entity.Tag

import org.litepal.crud.LitePalSupport
import org.litepal.crud.callback.SaveCallback

class SearchTag() : LitePalSupport(), Tag, Parcelable {
    var userId: String? = OfficeClient.instance.getUserInfo().userId
    var tagName: String? = ""
    var tagId: String? = ""
    var time: Long = System.currentTimeMillis()

    override fun getName(): String {
        // A null name becomes an empty string for the Tag interface.
        return if (null == tagName) "" else tagName!!
    }

    override fun getId(): String {
        return if (null == tagId) "" else tagId!!
    }

    fun saveSearchAsync(listener: SaveCallback?) {
        // Updates the rows whose tagName matches, or inserts when none match, so repeating a
        // search refreshes one row.
        saveOrUpdateAsync("tagName = ?", tagName).listen(listener)
    }

    constructor(source: Parcel) : this() {
        tagName = source.readString()
        tagId = source.readString()
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tagName)
        dest.writeString(tagId)
    }

    companion object CREATOR : Parcelable.Creator<SearchTag> {
        override fun createFromParcel(parcel: Parcel): SearchTag {
            return SearchTag(parcel)
        }

        override fun newArray(size: Int): Array<SearchTag?> {
            return arrayOfNulls(size)
        }
    }
}
