/*
 * Holds task fields mapped from JSON keys and makes them Parcelable; writeToParcel and
 * ParcelCreator must keep the same field order, with the nested detail written and read last.
 */
package com.weldetra.stargirl.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenTaskData(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "img")
    val img: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "num")
    val number: Int = 0,
    @Json(name = "style")
    val style: Int = 0,
    @Json(name = "detail")
    val taskDetail: GenTaskDetail = GenTaskDetail(),
) : Parcelable {
   override fun describeContents(): Int {
       return 0
   }

   /**
    * Writes six fields, then the nested detail; createFromParcel reads in exactly this order, so
    * any reordering or added field must change both.
    */
   override fun writeToParcel(out: Parcel, flags: Int) {
       with(out) {
          writeInt(id)
          writeInt(status)
          writeString(img)
          writeInt(type)
          writeInt(number)
          writeInt(style)
          taskDetail.writeToParcel(out, flags)
       }
   }
   companion object {
       @JvmField val CREATOR: Parcelable.Creator<GenTaskData> = ParcelCreator()
   }

   class ParcelCreator : Parcelable.Creator<GenTaskData> {
       /**
        * Reads fields by position; readString()!! relies on img having been written as a non-null
        * String, and the detail consumes the rest through GenTaskDetail.CREATOR.
        */
       override fun createFromParcel(parcel: Parcel): GenTaskData {
            return GenTaskData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                GenTaskDetail.CREATOR.createFromParcel(parcel)
            )
       }

       override fun newArray(size: Int): Array<GenTaskData?> {
            return arrayOfNulls(size)
       }
   }
}
