/*
 * Holds task detail parsed from JSON through Moshi's generated adapter, with JSON keys mapped onto
 * differently named properties, and carries it between Android components as a Parcelable.
 * writeToParcel and GenTaskDetailCreator.createFromParcel must handle fields in the same order and
 * with the same encodings, since a parcel holds no field names. The nested GenTaskOption is
 * written and read last, through its own parcel methods.
 */
package com.weldetra.stargirl.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.LinkedHashMap

@JsonClass(generateAdapter = true)
data class GenTaskDetail(
    @param:Json(name = "model")
    val model: String = "",
    @param:Json(name = "style")
    val styleMap: Map<String, String> = emptyMap(),
    @param:Json(name = "gender")
    val gender: Int = 2,
    @param:Json(name = "age")
    val age: String = "",
    @param:Json(name = "height")
    val height: String = "",
    @param:Json(name = "workflow_type")
    val workflow: String = "",
    @param:Json(name = "is_nsfw")
    val nsfw: String = "",
    @param:Json(name = "text_input")
    val inputText: String = "",
    @param:Json(name = "param")
    val detailParams: GenTaskOption = GenTaskOption()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dst: Parcel, flags: Int) {
        dst.writeString(model)
        // The map is flattened as its entry count followed by key and value strings in iteration
        // order.
        dst.writeInt(styleMap.size)
        for (i in styleMap) {
            dst.writeString(i.key)
            dst.writeString(i.value)
        }
        dst.writeInt(gender)
        dst.writeString(age)
        dst.writeString(height)
        dst.writeString(workflow)
        dst.writeString(nsfw)
        dst.writeString(inputText)
        detailParams.writeToParcel(dst, flags)
    }

    companion object {
        /**
         * Android looks up this static field by name when unparceling, so it must stay public and
         * named CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GenTaskDetail> = GenTaskDetailCreator()
    }

    class GenTaskDetailCreator : Parcelable.Creator<GenTaskDetail> {
        override fun createFromParcel(src: Parcel): GenTaskDetail {
            // Each string was written from a non-null property, so the !! assertions hold for
            // parcels made by writeToParcel.
            val model = src.readString()!!
            val size = src.readInt()
            // A LinkedHashMap keeps the entries in the order they were written.
            val styleMap = LinkedHashMap<String, String>(size)
            var i = 0
            while (i != size) {
                styleMap[src.readString()!!] = src.readString()!!
                i++
            }
            val gender = src.readInt()
            val age = src.readString()!!
            val height = src.readString()!!
            val workflow = src.readString()!!
            val nsfw = src.readString()!!
            val inputText = src.readString()!!
            // Read last because writeToParcel writes detailParams after all other fields.
            val params = GenTaskOption.CREATOR.createFromParcel(src)
            return GenTaskDetail(
                model,
                styleMap,
                gender,
                age,
                height,
                workflow,
                nsfw,
                inputText,
                params
            )
        }

        override fun newArray(size: Int): Array<GenTaskDetail?> = arrayOfNulls(size)
    }
}
