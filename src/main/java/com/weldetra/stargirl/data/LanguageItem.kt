package com.weldetra.stargirl.data

import g6.Json
import g6.JsonClass

/**
 * An object with neither key yields two empty strings.
 */
@JsonClass(generateAdapter = true)
data class LanguageItem(
  @Json(name = "code")
  val code: String = "",
  @Json(name = "name")
  val name: String = ""
)
