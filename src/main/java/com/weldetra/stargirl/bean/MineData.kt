/*
 * Carries five item settings that Moshi reads from JSON keys and that Android can pass through a
 * Parcel. In the parcel form they are five ints in a fixed order, with each Boolean stored as 1 or
 * 0.
 */
package com.weldetra.stargirl.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 描述 ： 我的页面数据管理
 */

@JsonClass(generateAdapter = true)
data class MineData(
    @Json(name = "type") var type:Int=0,
    @Json(name = "png_res_id") var pngId:Int =0,
    @Json(name = "is_show_read") var isShowRead:Boolean =false,
    @Json(name = "is_item_show") var isShowItem:Boolean =true,
    @Json(name = "string_res_id") var stringId:Int =0,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, because the Parcel holds no
     * field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(pngId)
        parcel.writeInt(if(isShowRead)1 else 0)
        parcel.writeInt(if(isShowItem)1 else 0)
        parcel.writeInt(stringId)
    }
    /**
     * Android finds the creator through the static CREATOR field that this companion name
     * produces.
     */
    companion object CREATOR : Parcelable.Creator<MineData> {
        override fun createFromParcel(parcel: Parcel): MineData {
            return MineData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt()!=0,
                parcel.readInt())
        }
        override fun newArray(size: Int): Array<MineData?> {
            return arrayOfNulls(size)
        }
    }
}
