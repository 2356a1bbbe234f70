/*
 * Holds a keyword's English name and its prompt text, each defaulting when its JSON key is absent.
 */
package com.weldetra.stargirl.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeywordDetail(
    @Json(name = "name_en") val name: String = "",
    @Json(name = "prompt") val prompt: String = ""
)
