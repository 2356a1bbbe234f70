package com.weldetra.stargirl.data

import g6.Json
import g6.JsonClass

/**
 * Absent fields default to 0; an explicit JSON null throws instead.
 */
@JsonClass(generateAdapter = true)
data class CreatePhotoPrice(
    @Json(name = "intimacy") val intimacy: Int = 0,
    @Json(name = "point") val point: Int = 0
)
