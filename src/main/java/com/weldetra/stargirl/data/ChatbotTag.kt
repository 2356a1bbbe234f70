/*
 * Holds one tag of a chatbot, decoded from JSON through its generated Moshi adapter and passed
 * between Android components as a Parcelable.
 */
package com.weldetra.stargirl.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatbotTag(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "tag_id") val tagId: Int = 0,
    @Json(name = "tag_name") val tagName: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes id, tagId and tagName in the order CREATOR reads them back; changing one order
     * without the other mixes up the fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(tagId)
        out.writeString(tagName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatbotTag> {
            override fun createFromParcel(`in`: Parcel): ChatbotTag {
                return ChatbotTag(`in`.readInt(), `in`.readInt(), `in`.readString()!!)
            }
            override fun newArray(size: Int): Array<ChatbotTag?> {
                return arrayOfNulls(size)
            }
        }
    }
}
