/*
 * Models a store's orderable catalogue: a store with a delivery flag and a list of product
 * categories, where each category holds products and each product holds optional specifications
 * with their own prices. The store and category levels are plain objects, and a category also
 * serves as list-adapter data that reports view type 1. Products and specifications implement
 * Parcelable by hand, writing fields in a fixed order and reading them back in that same order.
 * Nullable prices and counts go through writeValue, so a null value survives the round trip.
 */
package com.garbenor.myoffice.entity.buy

import android.os.Parcel
import android.os.Parcelable

import com.valrinor.framework.abs.adapter.BaseAdapterData

import java.math.BigDecimal

/**
 * 同城下单类型实体类
 */
class StoreProductModel {
    var name: String? = ""
    var picture: String? = ""
    /**
     * Stored as text with a default of "1", so any check against it is a string comparison, not a
     * Boolean one.
     */
    var is_send: String? = "1"//是否可以配送
    var list: MutableList<ProductType>? = arrayListOf()

    /**
     * 产品类型，设定为一个Adapter数据
     */
    class ProductType : BaseAdapterData {
        var id: String? = ""
        var name: String? = ""
        var isSelect: Boolean? = false
        var goodsList: MutableList<Product>? = arrayListOf()
        // Every category returns the same view type, 1, so an adapter treats all ProductType rows
        // as one row kind.
        override fun getItemViewType(): Int {
            return 1
        }

        /**
         * 产品
         */
        class Product() : Parcelable {
            var id: String? = ""
            var name: String? = ""
            /**
             * Built from the string "0.0", so the default has scale 1. It is not equal to
             * BigDecimal.ZERO under equals, while compareTo returns 0 for the two.
             */
            var price: BigDecimal? = BigDecimal(0.0.toString())
            var count: Int? = 0
            var img: String? = ""
            var content: String? = ""
            var type: Int? = 1
            var member_price: BigDecimal? = BigDecimal(0.0.toString())
            var specificationList:ArrayList<Specification>? = arrayListOf()
            /**
             * Reads id, name, price, member_price, count, img, content, type, then
             * specificationList, exactly as writeToParcel writes them. member_price comes before
             * count even though the declarations run the other way. Each as? cast leaves the field
             * null when the stored value is null or of another type.
             */
            constructor(parcel: Parcel) : this() {
                id = parcel.readString()
                name = parcel.readString()
                price = parcel.readValue(BigDecimal::class.java.classLoader) as? BigDecimal
                member_price = parcel.readValue(BigDecimal::class.java.classLoader) as? BigDecimal
                count = parcel.readValue(Int::class.java.classLoader) as? Int
                img = parcel.readString()
                content = parcel.readString()
                type = parcel.readValue(Int::class.java.classLoader) as? Int
                specificationList = parcel.createTypedArrayList(Specification)
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(name)
                // writeValue tags each value with its type, so a null is kept as null and a
                // BigDecimal travels as a Serializable.
                parcel.writeValue(price)
                parcel.writeValue(member_price)
                parcel.writeValue(count)
                parcel.writeString(img)
                parcel.writeString(content)
                parcel.writeValue(type)
                // This list must stay last to match the constructor. If it is null, it is read
                // back as null.
                parcel.writeTypedList(specificationList)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Product> {
                override fun createFromParcel(parcel: Parcel): Product {
                    return Product(parcel)
                }

                override fun newArray(size: Int): Array<Product?> {
                    return arrayOfNulls(size)
                }
            }

            class Specification():Parcelable{
                /**
                 * 是否被选中
                 */
                var isSelect:Boolean = false
                var id:String? = ""
                var goods_id:String? = ""
                var name:String? = ""
                var price:BigDecimal? = BigDecimal(0.0.toString())
                var member_price:BigDecimal? = BigDecimal(0.0.toString())
                var count:Int? = 0
                /**
                 * isSelect is neither written nor read, so a parceled copy always starts
                 * unselected. The remaining six fields are read in the order writeToParcel writes
                 * them.
                 */
                constructor(parcel: Parcel) : this() {
                    id = parcel.readString()
                    goods_id = parcel.readString()
                    name = parcel.readString()
                    price = parcel.readValue(BigDecimal::class.java.classLoader) as? BigDecimal
                    member_price = parcel.readValue(BigDecimal::class.java.classLoader) as? BigDecimal
                    count = parcel.readValue(Int::class.java.classLoader) as? Int
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(id)
                    parcel.writeString(goods_id)
                    parcel.writeString(name)
                    // The same writeValue tagging as in Product lets a null price, member price or
                    // count survive the round trip.
                    parcel.writeValue(price)
                    parcel.writeValue(member_price)
                    parcel.writeValue(count)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<Specification> {
                    override fun createFromParcel(parcel: Parcel): Specification {
                        return Specification(parcel)
                    }

                    override fun newArray(size: Int): Array<Specification?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
