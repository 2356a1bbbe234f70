/*
 * Holds a nullable count and a list of task ids, defaulting to 0 and an empty list.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MomentTask (
    @Json(name = "num")
    val num: Int? = 0,
    @Json(name = "task_id")
    val taskId: List<Int> = emptyList()
)
