package com.weldetra.stargirl.bean

import g6.Json
import g6.JsonClass

/**
 * Missing keys fall back to zero; a JSON null throws instead.
 */
@JsonClass(generateAdapter = true)
data class AllCardPrice(
    @Json(name = "discount") val discount: Double = .0,
    @Json(name = "unlock_all_price") val unlockAllPrice: Int = 0,
)
