/*
 * Holds the discount and the point price for unlocking every card, both zero when absent.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllCardPrice(
    @Json(name = "discount") val discount: Double = .0,
    @Json(name = "unlock_all_price") val unlockAllPrice: Int = 0,
)
