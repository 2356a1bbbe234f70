package com.weldetra.stargirl.data

import g6.Json
import g6.JsonClass

/**
 * A missing "role_name" gives an empty tabName, and a missing id gives null.
 */
@JsonClass(generateAdapter = true)
data class HomeTab(
  @Json(name = "id")
  val id: Int? = null,
  @Json(name = "role_name")
  val tabName: String = ""
)
