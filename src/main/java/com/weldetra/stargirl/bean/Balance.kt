package com.weldetra.stargirl.bean

import g6.Json
import g6.JsonClass

/**
 * An absent surplus reads as zero; a JSON null throws.
 */
@JsonClass(generateAdapter = true)
data class Balance(
    @Json(name = "surplus") val surplus: Int = 0,
)
