package app.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * Translated text of a received message; written inline by ReceivedText.writeToParcel as a string
 * and an int, and read back in that order by CREATOR.
 */
data class Translation(
    var text: String = "",
    var isLoading: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeInt(if (isLoading) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Translation> = object : Parcelable.Creator<Translation> {
            override fun createFromParcel(parcel: Parcel) = Translation(parcel.readString()!!, parcel.readInt() != 0)
            override fun newArray(size: Int) = arrayOfNulls<Translation>(size)
        }
    }
}
