/*
 * Pairs a price with a vip_product_id string for Moshi, defaulting to 0.0 and an empty string.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LifePrice(
  @Json(name = "price")
  val price: Double = 0.0,
  @Json(name = "vip_product_id")
  val vipProductId: String = ""
)
