/*
 * Carries a download task id read from JSON, defaulting to 0, and passes it between Android
 * components as a Parcelable that writes and reads one int.
 */
package com.weldetra.stargirl.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatDownLoadTask (
    @Json(name = "task_id") val taskId: Int = 0
):Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(taskId)
    }

    class ChatDownLoadTaskCreator:Parcelable.Creator<ChatDownLoadTask> {

        override fun createFromParcel(parcel: Parcel): ChatDownLoadTask {
            // Reads the single int written by writeToParcel; the two methods must keep the same
            // order if fields are added.
            return ChatDownLoadTask(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ChatDownLoadTask?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatDownLoadTask> = ChatDownLoadTaskCreator()
    }
}
