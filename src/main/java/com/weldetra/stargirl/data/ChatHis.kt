/*
 * Holds one chat history entry that Moshi reads from JSON through ChatHisJsonAdapter and that
 * Android passes between components as a Parcelable. resultUrl and status are the only mutable
 * fields. resolveStatus combines the stored status with download state kept in ChatHisHelper to
 * give the status the caller sees.
 */
package com.weldetra.stargirl.data

import android.os.Parcel
import android.os.Parcelable
import app.user.ChatHisHelper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatHis(
    @Json(name = "c_time")
    val cTime: String = "",
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "result_url")
    var resultUrl: String = "",
    @Json(name = "role_id")
    val roleId: String = "",
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "u_time")
    val uTime: String = "",
    @Json(name = "user_id")
    val userId: String = "",
    @Json(name = "avatar")
    val avatar: String = "",
    @Json(name = "role_name")
    val roleName: String = ""
) : Parcelable {

    /**
     * Writes the fields in declaration order, and createFromParcel reads them back in exactly this
     * order, so adding or reordering a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cTime)
        parcel.writeInt(id)
        parcel.writeString(resultUrl)
        parcel.writeString(roleId)
        parcel.writeInt(status)
        parcel.writeString(uTime)
        parcel.writeString(userId)
        parcel.writeString(avatar)
        parcel.writeString(roleName)
    }

    // Statuses -1 and 0 are returned as they are; otherwise 2 while the job for this id runs,
    // 3 once a stored result for resultUrl is found, else 1.
    fun resolveStatus(): Int {
        if (status == -1 || status == 0) {
            return status
        }
        val url = resultUrl
        // An id with no entry in ChatHisHelper.downloads counts as not running, so for example
        // status 1 with no job falls through to the file check below.
        val taskLive = ChatHisHelper.downloads[id]?.isActive ?: false
        if (taskLive) {
            return 2
        }
        val fileName = ChatHisHelper.getFileName(url)
        // A null file name from getFileName skips the file lookup and yields 1.
        return if (fileName != null && ChatHisHelper.findDownloadFile(fileName) != null) {
            3
        } else {
            1
        }
    }


    companion object CREATOR : Parcelable.Creator<ChatHis> {
        override fun createFromParcel(parcel: Parcel): ChatHis {
            // Arguments are positional and follow writeToParcel's order. The non-null assertions
            // rely on each string having been written from a non-null property.
            return ChatHis(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChatHis?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
