/*
 * Holds one product's fields, each read from the snake_case JSON key named by its @Json
 * annotation; every property has a zero or empty-string default, so any key may be missing.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductBean(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "price")
    val price: Double = 0.0,
    @Json(name = "old_price")
    val old_price: Double = 0.0,
    @Json(name = "point")
    val point: Int = 0,
    @Json(name = "extra_point")
    val extra_point: Int = 0,
    @Json(name = "attr_info")
    val attr_info: String = "",
    @Json(name = "apple_id")
    val apple_id: String = "",
    @Json(name = "chat_num")
    val chat_num: String = ""
)
