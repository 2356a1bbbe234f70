package com.weldetra.stargirl.data

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * System message of the message center; read 0 marks it unread. Passed to MsgDetailActivity as
 * the "msg_detail" extra.
 */
@Parcelize
data class MsgCenter(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "second_title") val secondTitle: String = "",
    @Json(name = "content") val content: String = "",
    @Json(name = "time") val time: String = "",
    @Json(name = "report") val report: String = "",
    @Json(name = "read") var read: Int = 0,
) : Parcelable
