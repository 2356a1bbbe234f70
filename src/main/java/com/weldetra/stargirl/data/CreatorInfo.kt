/*
 * Describes a creator's profile: head_img string, name and bot count, each with an empty or zero
 * default.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatorInfo(
    @Json(name = "head_img") val headImg: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "bot_count") val botCount: Int = 0
)
