/*
 * JSON-mapped chat rule made of an integer type and a string key.
 */
package com.weldetra.stargirl.manager

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatRule(
    @Json(name = "type") val type: Int = 0,
    @Json(name = "key") val key: String = ""
)
