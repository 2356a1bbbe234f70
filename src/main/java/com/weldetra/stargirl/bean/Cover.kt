/*
 * Wraps a single image URL read from a JSON url key.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Cover(
    @Json(name = "url")
    val url: String = ""
)
