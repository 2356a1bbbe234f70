/*
 * One entry pairing intimacy with point, both integers defaulting to 0 when absent.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePhotoPrice(
    @Json(name = "intimacy") val intimacy: Int = 0,
    @Json(name = "point") val point: Int = 0
)
