package com.weldetra.stargirl.data

import g6.Json
import g6.JsonClass

/**
 * Only an absent "url" key gets the empty string. The adapter rejects an explicit null.
 */
@JsonClass(generateAdapter = true)
data class ImageUrl(
    @Json(name = "url")
    val url: String = ""  // 提供默认值""
)
