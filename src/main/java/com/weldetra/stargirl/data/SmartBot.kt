/*
 * Holds a bot's name, gender code, personality, scenario, first message, example chat and
 * description, each defaulting to empty or zero so missing JSON keys still yield an object.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmartBot(
  @Json(name = "name")
  val name: String = "",
  @Json(name = "gender")
  val gender: Int = 0,
  @Json(name = "personality")
  val personality: String = "",
  @Json(name = "scenario")
  val scenario: String = "",
  @Json(name = "first_msg")
  val firstMsg: String = "",
  @Json(name = "example_chat")
  val exampleChat: String = "",
  @Json(name = "description")
  val description: String = "",
)
