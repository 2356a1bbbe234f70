package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One page of u/message_list_v2.
 */
@JsonClass(generateAdapter = true)
data class MsgCenterList(
    @Json(name = "list") val list: List<MsgCenter> = emptyList(),
)
