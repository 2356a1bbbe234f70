/*
 * Holds an optional first-pay product and a list of regular products, and both fall back to
 * defaults when their keys are missing.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Products(
    @Json(name = "first_pay")
    val firstProduct: Product? = null,
    @Json(name = "list")
    val normalProducts: List<Product> = emptyList()
)
