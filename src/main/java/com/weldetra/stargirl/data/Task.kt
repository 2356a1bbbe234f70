package com.weldetra.stargirl.data

import com.squareup.moshi.Json

/**
 * Task-center item of u/v2/task_list; limit 0 means no cap, and key/action pick the UI branch.
 */
data class Task(
    @Json(name = "key") val key: String = "",
    @Json(name = "action") val action: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "tip") val tip: String = "",
    @Json(name = "subtitle") val subtitle: String = "",
    @Json(name = "icon_url") val iconUrl: String = "",
    @Json(name = "current") val current: Int = 0,
    @Json(name = "limit") val limit: Int = 0,
    @Json(name = "state") val state: Int = 0,
)
