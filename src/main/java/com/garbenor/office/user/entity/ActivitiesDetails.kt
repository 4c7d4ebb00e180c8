/*
 * Holds one activity's details and carries them between screens as a Parcelable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, so any field added
 * or moved must change in both places at the same position, or every later field reads the wrong
 * data. Strings go through writeString, the nullable boxed numbers and the price through
 * writeValue and readValue so a null survives the trip, and the list of signed-up users travels as
 * a typed list built by UserPhone.CREATOR.
 */
package com.garbenor.office.user.entity

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

/**
 * 活动详情，也作为 Parcelable 交给报名页
 */
class ActivitiesDetails() : Parcelable {
    var id: String? = ""//活动id
    var name: String? = ""//活动名称
    var img: String? = ""//活动封面
    var type: Int? = 1//活动类型 1 免费 2 积分
    /**
     * Built from the string "0.0", so the default is zero with scale 1 and no binary double error.
     */
    var price: BigDecimal? = BigDecimal(0.0.toString())//每人的价格(积分)
    var city: String? = ""//城市
    var address: String? = ""//活动地址
    var active_start_time: Long? = 0L//活动开始时间(秒)
    var active_end_time: Long? = 0L//活动结束时间(秒)
    var detail: String? = ""//活动详情(富文本)
    var content: String? = ""//报名须知(富文本)
    var number: Int? = 0//一次最多可报名人数
    var totalNumber: Int? = 0//已报名人数
    var status: Int? = 1//报名状态 1 未开始 2 可参加 3 已报名 4 已结束 5 人数已满
    var photoList: ArrayList<UserPhone>? = ArrayList()//已报名的用户

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
        img = parcel.readString()
        // The safe cast turns a null written by writeValue back into null; a value of another type
        // also becomes null instead of throwing.
        type = parcel.readValue(Int::class.java.classLoader) as? Int
        price = parcel.readValue(BigDecimal::class.java.classLoader) as? BigDecimal
        city = parcel.readString()
        address = parcel.readString()
        active_start_time = parcel.readValue(Long::class.java.classLoader) as? Long
        active_end_time = parcel.readValue(Long::class.java.classLoader) as? Long
        detail = parcel.readString()
        content = parcel.readString()
        number = parcel.readValue(Int::class.java.classLoader) as? Int
        totalNumber = parcel.readValue(Int::class.java.classLoader) as? Int
        status = parcel.readValue(Int::class.java.classLoader) as? Int
        // A null photoList written by writeTypedList comes back as null, not as an empty list.
        photoList = parcel.createTypedArrayList(UserPhone.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(img)
        parcel.writeValue(type)
        parcel.writeValue(price)
        parcel.writeString(city)
        parcel.writeString(address)
        parcel.writeValue(active_start_time)
        parcel.writeValue(active_end_time)
        parcel.writeString(detail)
        parcel.writeString(content)
        parcel.writeValue(number)
        parcel.writeValue(totalNumber)
        parcel.writeValue(status)
        parcel.writeTypedList(photoList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR gives the outer class a static field of that name, which is where
     * Android looks for the creator.
     */
    companion object CREATOR : Parcelable.Creator<ActivitiesDetails> {
        override fun createFromParcel(parcel: Parcel): ActivitiesDetails {
            return ActivitiesDetails(parcel)
        }

        /**
         * Used when a Parcel rebuilds an array of these; the slots start null.
         */
        override fun newArray(size: Int): Array<ActivitiesDetails?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 一位已报名的用户
     */
    class UserPhone() : Parcelable {
        var photo: String? = ""//头像
        var nickname: String? = ""//昵称
        var number: Int? = 0//报名人数

        /**
         * Reads photo, nickname and number in the order writeToParcel below writes them.
         */
        constructor(parcel: Parcel) : this() {
            photo = parcel.readString()
            nickname = parcel.readString()
            number = parcel.readValue(Int::class.java.classLoader) as? Int
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(photo)
            parcel.writeString(nickname)
            parcel.writeValue(number)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UserPhone> {
            override fun createFromParcel(parcel: Parcel): UserPhone {
                return UserPhone(parcel)
            }

            override fun newArray(size: Int): Array<UserPhone?> {
                return arrayOfNulls(size)
            }
        }
    }
}
