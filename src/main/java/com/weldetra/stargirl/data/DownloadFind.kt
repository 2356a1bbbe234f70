/*
 * Holds one download task record, with JSON key names mapped to properties and each field
 * defaulting to an empty string or zero when absent.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadFind(
    @Json(name = "result_url") val resultUrl: String = "",
    @Json(name = "role_id") val roleId: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "task_id") val taskId: Int = 0,
    @Json(name = "type") val type: String = "",
    @Json(name = "user_id") val userId: Int = 0
)
