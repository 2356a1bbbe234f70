/*
 * Holds an optional id and a tabName read from role_name; both accessors return tabName.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeTab(
  @Json(name = "id")
  val id: Int? = null,
  @Json(name = "role_name")
  val tabName: String = ""
) {
  val tabText: String get() = tabName

  fun getSelectName(): String = tabName
}
