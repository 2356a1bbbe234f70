/*
 * JSON model with an optional cost defaulting to 0 and required model_list and param_list objects.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenImageData(
    @Json(name = "cost")
    val cost: Int = 0,
    @Json(name = "model_list")
    val modelList: ModelList,
    @Json(name = "param_list")
    val optionList: Keywords,
)
