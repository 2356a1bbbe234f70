/*
 * Holds one card as decoded from JSON and lets it travel between Android components as a
 * Parcelable. The two nullable ints are flattened into the parcel as a presence flag followed by
 * the value. Because of this, writeToParcel and CREATOR must read and write the same fields in the
 * same order.
 */
package com.weldetra.stargirl.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BotCard (
    @Json(name = "card_url") val cardUrl: String = "",
    @Json(name = "id") val id: Int = 0,
    @Json(name = "intimacy_value") val intimacyCount: Int? = null,
    @Json(name = "is_unlock") var isUnlock: Boolean = false,
    @Json(name = "point") val gemsCount: Int? = null,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<BotCard> {
                override fun createFromParcel(parcel: Parcel): BotCard {
                    // Reads fields back in the order writeToParcel wrote them. For each nullable
                    // int, a flag of 0 means null and nothing more is read for it; any other flag
                    // is followed by the value.
                    return BotCard(
                        parcel.readString()!!,
                        parcel.readInt(),
                        if (parcel.readInt() == 0)
                            null
                        else parcel.readInt(),
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0)
                            null
                        else parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<BotCard?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: with intimacyCount null, isUnlock true and gemsCount 5, the parcel holds cardUrl,
     * id, 0, 1, 1, 5.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.cardUrl)
        out.writeInt(this.id)
        if (this.intimacyCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.intimacyCount!!)
            }
        out.writeInt(if (this.isUnlock) 1 else 0)
        if (this.gemsCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.gemsCount!!)
            }
        }
}
