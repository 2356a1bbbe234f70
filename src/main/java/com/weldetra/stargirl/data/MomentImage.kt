/*
 * Holds a role id and a list of ChatMoment entries, read from JSON keys role_id and chat_content.
 * It is carried through an Android Parcel by writing the id, then the list length, then each
 * element, and the CREATOR reads them back in that same order.
 */
package com.weldetra.stargirl.data

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MomentImage(
    @Json(name = "role_id") val roleId: String = "",
    @Json(name = "chat_content") val list: List<ChatMoment> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel, since the Parcel stores only values and no field
     * names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(roleId)
        // The length prefix tells the reader how many ChatMoment entries to rebuild. For an empty
        // list, only the 0 is written.
        out.writeInt(list.size)
        list.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<MomentImage> {
        /**
         * The !! throws if no string is found where roleId was written, which signals that the
         * read and write orders differ.
         */
        override fun createFromParcel(parcel: Parcel): MomentImage {
            val roleId = parcel.readString()!!
            val size = parcel.readInt()
            val list = ArrayList<ChatMoment>(size)
            for (i in 0 until size) {
                list.add(ChatMoment.CREATOR.createFromParcel(parcel))
            }
            return MomentImage(roleId, list)
        }

        override fun newArray(size: Int): Array<MomentImage?> {
            return arrayOfNulls(size)
        }
    }
}
