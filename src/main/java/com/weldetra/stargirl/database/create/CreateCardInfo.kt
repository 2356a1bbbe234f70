/*
 * Holds one card's local path, URL, width, height and optional id. It carries JSON key names for
 * Moshi and hand-written Parcelable support, whose write and read steps must keep the same field
 * order.
 */
package com.weldetra.stargirl.database.create

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateCardInfo(
    @Json(name = "locale_path")
    val localePath: String = "",
    @Json(name = "url")
    var url: String = "",
    @Json(name = "width")
    val width: Int = 0,
    @Json(name = "height")
    val height: Int = 0,
    @Json(name = "id")
    var id: Int? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** The uploaded picture, or else the local file the preview shows. */
    val image: String get() = url
    val fallbackImage: String get() = localePath

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(localePath)
        out.writeString(url)
        out.writeInt(width)
        out.writeInt(height)
        // A 0/1 flag marks whether the nullable id follows
        val id = this.id
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
    }

    class CreateCardInfoCreator : Parcelable.Creator<CreateCardInfo> {
        override fun createFromParcel(parcel: Parcel): CreateCardInfo {
            // Reads fields in exactly the order writeToParcel wrote them, and the id expression
            // reads the 0/1 flag before the id. A null string in the parcel makes !! throw.
            return CreateCardInfo(
                localePath = parcel.readString()!!,
                url = parcel.readString()!!,
                width = parcel.readInt(),
                height = parcel.readInt(),
                id = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CreateCardInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateCardInfo> = CreateCardInfoCreator()
    }
}
