/*
 * Holds the list found under scenario_list, defaulting to an empty list when absent.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SceneBean(
    @Json(name = "scenario_list") val list: List<ChatScene> = emptyList()
)
