/*
 * Says whether a service quote includes an invoice and a signed agreement, and holds its
 * business-scope categories and tax points. It is a Parcelable, so it can be passed between
 * Android components. The Parcel constructor reads fields in the same order writeToParcel writes
 * them, and CREATOR rebuilds instances.
 */
package com.garbenor.office.user.entity.mine

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

class ServiceQuote() : Parcelable {



    /**
     * 开具发票 0否 1是
     */
    var type: Int? = 1

    /**
     * 线下签可代
     * 是否需要签订协议 0否 1是
     */
    var contract: Int? = 1


    /**
     * 开具增值税普通发票
     * 经营范围
     */
    var category: String? = ""

    var multiple_category: String? = ""


    /**
     * 开具增值税普通发票
     * 税点
     */
    var tax_point: BigDecimal? = BigDecimal(0.0.toString())

    /** 税点 */
    var multiple_tax_point: BigDecimal? = BigDecimal(0.0.toString())


    /**
     * Reads must match writeToParcel field by field. If two were swapped, values would land in the
     * wrong fields, or the as? casts would fail and leave null.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readValue(Int::class.java.classLoader) as? Int
        contract = parcel.readValue(Int::class.java.classLoader) as? Int
        category = parcel.readString()
        multiple_category = parcel.readString()
        tax_point = parcel.readValue(BigDecimal::class.java.classLoader) as? BigDecimal
        multiple_tax_point = parcel.readValue(BigDecimal::class.java.classLoader) as? BigDecimal
    }

    /** 是否开具发票 */
    fun isOpenInvoice():Boolean= type==1

    /**
     * As with isOpenInvoice, only exactly 1 counts; null or 0 gives false.
     */
    fun isMustProtocol():Boolean= contract==1




    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(type)
        parcel.writeValue(contract)
        parcel.writeString(category)
        parcel.writeString(multiple_category)
        parcel.writeValue(tax_point)
        parcel.writeValue(multiple_tax_point)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceQuote> {
        override fun createFromParcel(parcel: Parcel): ServiceQuote {
            return ServiceQuote(parcel)
        }

        override fun newArray(size: Int): Array<ServiceQuote?> {
            return arrayOfNulls(size)
        }
    }


}
