package com.weldetra.stargirl.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 描述 ： 模特详情数据
 */

@JsonClass(generateAdapter = true)
data class ModelList(@Json(name = "real") val real: List<ModelDetail> = emptyList(),
                     @Json(name = "cartoon") val fantasy: List<ModelDetail> = emptyList()
)
