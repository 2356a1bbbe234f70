/*
 * Plain data holder for a name and a numeric id, defaulting to empty and zero.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Name(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "id")
    val id: Int = 0
)
