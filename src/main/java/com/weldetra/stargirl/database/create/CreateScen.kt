package com.weldetra.stargirl.database.create

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateScen(
    @Json(name = "scenario_id") val scenarioID: Int = 0,
    @Json(name = "first_message") var firstMsg: String = "",
    @Json(name = "scenario") var scenario: String = "",
    @Json(name = "sort") val order: Int = 1
) : Parcelable {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and the parcel all ignore it.
     * After unparceling it is always false.
     */
    var isExpand: Boolean = false

    /** The name under which the submit code reads scenarioID. */
    val scenarioId: Int get() = scenarioID

    /** The name under which the scene step loader sets isExpand. */
    var expand: Boolean
        get() = isExpand
        set(value) { isExpand = value }

    override fun describeContents(): Int = 0
    /**
     * createFromParcel reads these fields in this same order. Change both together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(scenarioID)
        dest.writeString(firstMsg)
        dest.writeString(scenario)
        dest.writeInt(order)
    }

    companion object CREATOR : Parcelable.Creator<CreateScen> {
        override fun createFromParcel(parcel: Parcel): CreateScen {
            // readString()!! throws on null. writeToParcel only ever writes non-null strings here.
            return CreateScen(
                scenarioID = parcel.readInt(),
                firstMsg = parcel.readString()!!,
                scenario = parcel.readString()!!,
                order = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CreateScen?> {
            return arrayOfNulls(size)
        }
    }
}
