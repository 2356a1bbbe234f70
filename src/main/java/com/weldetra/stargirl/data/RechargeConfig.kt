/*
 * Holds a recharge configuration: a first-time string, an integer timestamp and a list of
 * RechargeList entries, each defaulting to empty or zero when absent from JSON.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RechargeConfig(
  @Json(name = "first_time")
  val firstTime: String = "",
  @Json(name = "first_timestamp")
  val firstTimestamp: Int = 0,
  @Json(name = "act_list")
  val actList: List<RechargeList> = emptyList()
)
