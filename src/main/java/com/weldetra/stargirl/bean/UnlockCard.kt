/*
 * Holds one unlock card record from JSON, with the nested bot_info object mapped to roleInfo and
 * every field given a default so missing keys still build an instance.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnlockCard(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "bot_id") val botId: Int = 0,
    @Json(name = "img_url") val imgUrl: String = "",
    @Json(name = "intimacy_value") val intimacyValue: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "point") val point: Int = 0,
    @Json(name = "bot_info") val roleInfo: BotInfo = BotInfo()
)
