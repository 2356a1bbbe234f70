/*
 * Holds one daily sign-in entry, mapping the JSON keys days, reward and is_sign onto differently
 * named properties.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyBonus(
    @Json(name = "days") val dayNum: Int = 0,
    @Json(name = "reward") val gemCount: Int = 0,
    @Json(name = "is_sign") val signed: Boolean = false,
)
