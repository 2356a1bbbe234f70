/*
 * Holds one image record whose JSON keys are mapped by @Json and whose fields all default to an
 * empty string or 0. It implements Parcelable by hand: writeToParcel writes the six fields in a
 * fixed order, and ImgBeanCreator, exposed through CREATOR, reads them back in that same order.
 */
package com.weldetra.stargirl.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MomentImgBean(
    @Json(name = "img_detail")
    val imgDetail: String = "",
    @Json(name = "img_id")
    val imgId: Int = 0,
    @Json(name = "task_id")
    val taskId: Int = 0,
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "url")
    val url: String = "",
    @Json(name = "whole_url")
    val wholeUrl: String = ""
): Parcelable {
    /**
     * This order must match the reads in createFromParcel exactly, or the fields shift into the
     * wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(imgDetail)
            writeInt(imgId)
            writeInt(taskId)
            writeInt(type)
            writeString(url)
            writeString(wholeUrl)
        }
    }

    class ImgBeanCreator: Parcelable.Creator<MomentImgBean> {
        override fun createFromParcel(source: Parcel): MomentImgBean {
            return source.run {
                // readString()!! throws if the parcel holds a null string. The non-null String
                // fields are what keep writeToParcel from writing one.
                MomentImgBean(
                    readString()!!,
                     readInt(),
                    readInt(),
                    readInt(),
                    readString()!!,
                    readString()!!,
                )
            }
        }

        override fun newArray(size: Int): Array<out MomentImgBean?> {
            return arrayOfNulls<MomentImgBean>(size)
        }

    }
    override fun describeContents(): Int = 0
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<MomentImgBean> = ImgBeanCreator()
    }
}
