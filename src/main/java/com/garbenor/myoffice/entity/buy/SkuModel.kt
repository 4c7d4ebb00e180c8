/*
 * Holds a product's specification choices as a three-level tree that can be passed between Android
 * components through a Parcel: SkuModel holds SkuType groups, and each group holds a list of size
 * strings and a list of SkuItem options. Each level writes its fields in a fixed order in
 * writeToParcel and reads them back in the same order in its Parcel constructor. Nested lists are
 * rebuilt through the child type's CREATOR. The no-argument constructor sets every field first, so
 * any field a Parcel constructor does not read keeps that default.
 */
package com.garbenor.myoffice.entity.buy

import android.os.Parcel
import android.os.Parcelable

/**
 * SKU model 实体类
 */
class SkuModel() : Parcelable {
    var id: String? = ""
    var mname: MutableList<SkuType>? = arrayListOf()

    /**
     * Reads fields in the order writeToParcel writes them. A list written as null by
     * writeTypedList comes back as null rather than as an empty list.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        mname = parcel.createTypedArrayList(SkuType)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeTypedList(mname)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator by the name CREATOR. createTypedArrayList in an enclosing type
     * also uses it to rebuild each element.
     */
    companion object CREATOR : Parcelable.Creator<SkuModel> {
        override fun createFromParcel(parcel: Parcel): SkuModel {
            return SkuModel(parcel)
        }

        override fun newArray(size: Int): Array<SkuModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 规格类型
     */
    class SkuType() : Parcelable {
        var name: String? = ""
        var size: MutableList<String>? = arrayListOf()
        var skuItemList: MutableList<SkuItem>? = arrayListOf()

        /**
         * Reads name, then size, then skuItemList, matching writeToParcel. Changing the order on
         * only one side shifts every field after it.
         */
        constructor(parcel: Parcel) : this() {
            name = parcel.readString()
            size = parcel.createStringArrayList()
            skuItemList = parcel.createTypedArrayList(SkuItem)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeStringList(size)
            parcel.writeTypedList(skuItemList)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SkuType> {
            override fun createFromParcel(parcel: Parcel): SkuType {
                return SkuType(parcel)
            }

            override fun newArray(size: Int): Array<SkuType?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * 产品item:规格类型下的具体的规格
         */
        class SkuItem() : Parcelable {
            var name: String? = ""
            var isSelect: Boolean? = false

            /**
             * Only name is read back, so isSelect on a rebuilt item is always false, taken from
             * the no-argument constructor.
             */
            constructor(parcel: Parcel) : this() {
                name = parcel.readString()
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<SkuItem> {
                override fun createFromParcel(parcel: Parcel): SkuItem {
                    return SkuItem(parcel)
                }

                override fun newArray(size: Int): Array<SkuItem?> {
                    return arrayOfNulls(size)
                }
            }

        }
    }
}
