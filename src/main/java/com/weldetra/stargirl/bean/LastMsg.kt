/*
 * Maps a JSON object with keys can_get_image, free_num, info, intimacy_value, message_list and
 * surplus. Every property has a default, so an absent key yields false, zero, NetworkMessage() or
 * an empty list.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LastMsg(
    @Json(name = "can_get_image") val canGetImage: Boolean = false,
    @Json(name = "free_num") val freeNum: Int = 0,
    @Json(name = "info") val messageDetails: NetworkMessage = NetworkMessage(),
    @Json(name = "intimacy_value") val intimacy: Int = 0,
    @Json(name = "message_list") val hisList: List<NetworkMessage> = emptyList(),
    @Json(name = "surplus") val surplus: Int = 0
)
