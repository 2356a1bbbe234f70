/*
 * Holds two counters, surplus and task_id, both defaulting to 0. It implements Parcelable by hand:
 * writeToParcel writes surplus then taskId, and RspCreator, exposed through CREATOR, reads them
 * back in that same order.
 */
package com.weldetra.stargirl.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MomentRsp (
    @Json(name = "surplus")
    val surplus: Int = 0,
    @Json(name = "task_id")
    val taskId: Int = 0
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MomentRsp> = RspCreator()
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(surplus)
            writeInt(taskId)
        }
    }

    override fun describeContents(): Int =0

    class RspCreator: Parcelable.Creator<MomentRsp>{
        override fun createFromParcel(source: Parcel): MomentRsp {
            return source.run {
                // The named arguments are still evaluated left to right, so surplus is read first,
                // matching the write order.
                MomentRsp(
                    surplus = readInt(),
                    taskId = readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<out MomentRsp?> {
            return arrayOfNulls<MomentRsp>(size)
        }

    }
}
