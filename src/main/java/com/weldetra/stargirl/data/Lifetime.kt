/*
 * Holds one text value from the JSON key "content", which defaults to empty.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Lifetime(
    @Json(name = "content")  val content : String = ""
)
