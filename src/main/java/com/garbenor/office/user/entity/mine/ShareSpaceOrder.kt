/*
 * Holds one shared-space order row from the order list and lets it travel between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must read and write the six
 * fields in the same order. The CREATOR companion calls that constructor when Android rebuilds the
 * object. Adding a field means changing both methods in step.
 */
package com.garbenor.office.user.entity.mine

import android.os.Parcel
import android.os.Parcelable

class ShareSpaceOrder() : Parcelable {
    var id: String? = ""                    // 订单编号
    var status: Int? = 1                    // 订单状态
    var start_time: Long? = 0L    // 开始时间
    var end_time: Long? = 0L      // 结束时间
    var type: Int? = 1                      // 会议室类型 1 -- 路演厅 2 -- 会议室 3 -- 阶梯教室 4 -- 创想天地
    var address: String? = ""                // 会议室名称

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        // readValue gives back the boxed value, or null if null was written; as? turns any other
        // type into null instead of throwing.
        status = parcel.readValue(Int::class.java.classLoader) as? Int
        start_time = parcel.readValue(Long::class.java.classLoader) as? Long
        end_time = parcel.readValue(Long::class.java.classLoader) as? Long
        type = parcel.readValue(Int::class.java.classLoader) as? Int
        address = parcel.readString()
    }

    // 类型
    fun getTypeStr(): String {
        // A null type or any code outside 1..4 gives an empty string.
        return when (type) {
            1 -> "路演厅"
            2 -> "会议室"
            3 -> "阶梯教室"
            4 -> "创想天地"
            else -> ""
        }
    }

    // 状态
    fun getStateStr(): String {
        // Codes 2 and 3 both show the same text. A null status or any code outside 1..7 gives an
        // empty string.
        return when (status) {
            1 -> "待支付"
            2 -> "待使用"
            3 -> "待使用"
            4 -> "使用中"
            5 -> "已完成"
            6 -> "使用中（续订）"
            7 -> "已取消"
            else -> ""
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeValue(status)
        parcel.writeValue(start_time)
        parcel.writeValue(end_time)
        parcel.writeValue(type)
        parcel.writeString(address)
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareSpaceOrder> {
        override fun createFromParcel(parcel: Parcel): ShareSpaceOrder {
            return ShareSpaceOrder(parcel)
        }

        override fun newArray(size: Int): Array<ShareSpaceOrder?> {
            return arrayOfNulls(size)
        }
    }
}
