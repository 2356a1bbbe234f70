package com.weldetra.stargirl.bean

import g6.Json
import g6.JsonClass

/**
 * Absent keys fall back to "" for name and 0 for id.
 */
@JsonClass(generateAdapter = true)
data class Name(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "id")
    val id: Int = 0
)
