/*
 * Holds one tag entry read from the JSON keys id, tag_id and tag_name, and passes it through an
 * Android Parcel. The Parcel write and read sequences must list the three fields in the same
 * order.
 */
package com.weldetra.stargirl.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoleTag(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "tag_id") val tagId: Int = 0,
    @Json(name = "tag_name") val tagName: String = ""
) : Parcelable {
    /**
     * Rebuilds a RoleTag by reading two ints and then a string, mirroring writeToParcel. The
     * string is asserted non-null, which holds for anything writeToParcel wrote.
     */
    class RoleTagCreator : Parcelable.Creator<RoleTag> {
        override fun createFromParcel(parcel: Parcel): RoleTag {
            return RoleTag(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RoleTag?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(tagId)
        out.writeString(tagName)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RoleTag> = RoleTagCreator()
    }
}
