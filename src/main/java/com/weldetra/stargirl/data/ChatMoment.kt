/*
 * Holds one chat moment entry with its content, id and qa_type, read from JSON by
 * ChatMomentJsonAdapter and passed between Android components as a Parcelable.
 */
package com.weldetra.stargirl.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatMoment(
    @Json(name = "content")
    val content: String = "",
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "qa_type")
    val qaType: Int = 0
) : Parcelable {

    /**
     * The write order content, id, qaType must match the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeInt(id)
        parcel.writeInt(qaType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatMoment> {
        override fun createFromParcel(parcel: Parcel): ChatMoment {
            return ChatMoment(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ChatMoment?> {
            return arrayOfNulls(size)
        }
    }
}
