/*
 * Holds one keyword entry for Moshi: integer fields, code and name strings, and three
 * KeywordDetail lists read from value, nsfw_on and nsfw_off. Every property has a default, so an
 * absent key yields zero, an empty string or an empty list.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeywordItem(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "code") val code: String = "",
    @Json(name = "name_en") val name: String = "",
    @Json(name = "is_mul") val isMul: Int = 0,
    @Json(name = "is_require") val required: Int = 0,
    @Json(name = "max_selected") val maxCount: Int = 0,
    @Json(name = "value") val aiList: List<KeywordDetail> = emptyList(),
    @Json(name = "nsfw_on") val onList: List<KeywordDetail> = emptyList(),
    @Json(name = "nsfw_off") val offList: List<KeywordDetail> = emptyList()
)
