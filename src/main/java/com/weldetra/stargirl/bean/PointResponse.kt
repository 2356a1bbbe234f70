/*
 * Holds a point amount and a balance, which JSON carries under the "surplus" key.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointResponse(
    @Json(name = "point")
    val point: Int = 0,
    @Json(name = "surplus")
    val balance: Int = 0
)
