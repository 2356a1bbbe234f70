/*
 * Groups keyword entries into three KeywordItem lists keyed nsfw_on, nsfw_off and param_list; each
 * list is empty when its key is absent.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Keywords(
    @Json(name = "nsfw_on") val onList: List<KeywordItem> = emptyList(),
    @Json(name = "nsfw_off") val offList: List<KeywordItem> = emptyList(),
    @Json(name = "param_list") val aiList: List<KeywordItem> = emptyList()
)
