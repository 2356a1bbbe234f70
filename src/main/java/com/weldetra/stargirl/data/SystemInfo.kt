/*
 * Carries settings read from JSON, mapping snake_case keys to properties; the key result fills
 * adult, and guidDetail is the only property that may be null.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemInfo(
  @Json(name = "auto_translate")
  val autoTrans: Int = 0,
  @Json(name = "contact_us_url")
  val contactUrl: String = "",
  @Json(name = "guid_detail")
  val guidDetail: UpdateInfo? = null,
  @Json(name = "result")
  val adult: Boolean = false,
  @Json(name = "app_notice")
  val appNotice: String = "",
  @Json(name = "download_chat_cost")
  val downLoadChatCost: Int = 0,
  @Json(name = "moment_cost")
  val momentCost: Int = 0,
)
