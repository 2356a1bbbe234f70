/*
 * Product is a data model that Moshi reads through a generated adapter and that Android passes
 * between components as a Parcelable. writeToParcel writes the seven fields in declaration order,
 * and ProductCreator reads them back in that same order, so the two sequences must change
 * together.
 */
package com.weldetra.stargirl.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Product(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "price")
    val price: Double = 0.0,
    @Json(name = "old_price")
    val oldPrice: Double = 0.0,
    @Json(name = "point")
    val point: Int = 0,
    @Json(name = "attr_info")
    val attrInfo: String = "",
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "apple_id")
    val appleId: String = ""
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeDouble(price)
        out.writeDouble(oldPrice)
        out.writeInt(point)
        out.writeString(attrInfo)
        out.writeInt(status)
        out.writeString(appleId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = ProductCreator()
    }

    class ProductCreator: Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            // The !! on readString holds because writeToParcel wrote the non-null attrInfo and
            // appleId into these slots.
            return Product(
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }

    }
}
