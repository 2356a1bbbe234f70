package com.weldetra.stargirl.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 描述 ： 模特详情数据管理
 */

@JsonClass(generateAdapter = true)
data class ModelDetail(
    @Json(name = "name") val name: String = "",
    @Json(name = "image") val imgUrl: String = "",
    @Json(name = "value") val value: String = "",
    @Json(name = "weight") val weight: String = "",
    @Json(name = "style_list") val styleList: List<ModelDetail> = emptyList()
)
