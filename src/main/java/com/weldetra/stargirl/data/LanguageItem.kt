/*
 * Pairs a code and a name for Moshi, each defaulting to an empty string.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LanguageItem(
  @Json(name = "code")
  val code: String = "",
  @Json(name = "name")
  val name: String = ""
)
