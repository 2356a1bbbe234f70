/*
 * Holds one transaction record from the JSON keys id, num, type, surplus and c_time, with number
 * as the only nullable field. It carries the record through an Android Parcel in a fixed field
 * order.
 */
package com.weldetra.stargirl.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Transaction(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "num") val number: String? = "",
    @Json(name = "type") val type: Int = 1,
    @Json(name = "surplus") val surplus: Int = 0,
    @Json(name = "c_time") val time: String = ""
) : Parcelable {
    class TransactionCreator : Parcelable.Creator<Transaction> {
        /**
         * Reads int, string, int, int and string in exactly the order writeToParcel writes them.
         * number may come back null, while time is asserted non-null because writeToParcel takes
         * it from a non-null property.
         */
        override fun createFromParcel(parcel: Parcel): Transaction {
            return Transaction(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Transaction?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(number)
        out.writeInt(type)
        out.writeInt(surplus)
        out.writeString(time)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Transaction> = TransactionCreator()
    }
}
