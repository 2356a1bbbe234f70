/*
 * Represents a card with its image, role, counts, a list of ChatMoment entries and a style string.
 * It is read from JSON through the annotated names and can be passed through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order,
 * because a Parcel has no field names.
 */
package com.weldetra.stargirl.data

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MomentCard(
    @Json(name = "card_id") val cardId: Int =0,
    @Json(name = "img_url") val imgUrl: String = "",
    @Json(name="role_id") val roleId : Int = 0,
    @Json(name = "type") val type : Int = 0,
    @Json(name = "role_name") val name : String = "",
    @Json(name = "num") val cardNum : Int = 0,
    @Json(name = "chat_rec") val momentLit : List<ChatMoment> = emptyList(),
    @Json(name = "style") val style : String = ""
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the wire format. Any change must be mirrored in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(cardId)
        out.writeString(imgUrl)
        out.writeInt(roleId)
        out.writeInt(type)
        out.writeString(name)
        out.writeInt(cardNum)
        // The count goes first so that the reader knows how many ChatMoment entries follow. An
        // empty list writes 0, and nothing else is written for it.
        out.writeInt(momentLit.size)
        momentLit.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeString(style)
    }

    companion object CREATOR : Parcelable.Creator<MomentCard> {
        override fun createFromParcel(parcel: Parcel): MomentCard {
            val cardId = parcel.readInt()
            // The !! throws if a null string was read, which would happen if the write order and
            // read order drift apart.
            val imgUrl = parcel.readString()!!
            val roleId = parcel.readInt()
            val type = parcel.readInt()
            val name = parcel.readString()!!
            val cardNum = parcel.readInt()
            val size = parcel.readInt()
            val momentLit = ArrayList<ChatMoment>(size)
            // Each element is rebuilt through ChatMoment.CREATOR in the same order in which
            // writeToParcel emitted it.
            for (i in 0 until size) {
                momentLit.add(ChatMoment.CREATOR.createFromParcel(parcel))
            }
            val style = parcel.readString()!!
            return MomentCard(cardId, imgUrl, roleId, type, name, cardNum, momentLit, style)
        }

        /**
         * Returns a null-filled array of the requested size, as the Parcelable.Creator contract
         * requires.
         */
        override fun newArray(size: Int): Array<MomentCard?> {
            return arrayOfNulls(size)
        }
    }
}
