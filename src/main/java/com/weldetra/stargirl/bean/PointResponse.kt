package com.weldetra.stargirl.bean

import g6.Json
import g6.JsonClass

/**
 * The "surplus" key fills balance; both fields default to 0 when absent.
 */
@JsonClass(generateAdapter = true)
data class PointResponse(
    @Json(name = "point")
    val point: Int = 0,
    @Json(name = "surplus")
    val balance: Int = 0
)
