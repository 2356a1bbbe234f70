package com.weldetra.stargirl.data

import com.squareup.moshi.Json

/**
 * One page of u/message_list_v2.
 */
data class MsgCenterList(
    @Json(name = "list") val list: List<MsgCenter> = emptyList(),
)
