/*
 * Holds a remaining balance count, defaulting to zero.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Balance(
    @Json(name = "surplus") val surplus: Int = 0,
)
