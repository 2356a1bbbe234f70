/*
 * Wraps a single url string for Moshi, defaulting to empty.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageUrl(
    @Json(name = "url")
    val url: String = ""  // 提供默认值""
)
