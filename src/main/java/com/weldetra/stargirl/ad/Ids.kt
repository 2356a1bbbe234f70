/*
 * Holds four ad unit identifiers read from JSON keys, and any key missing from the input leaves
 * that property as an empty string.
 */
package com.weldetra.stargirl.ad

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ids(
    @Json(name = "ad_buy_page_id") val buyPage: String = "",

    @Json(name = "ad_chat_page_id") val chatId: String = "",

    @Json(name = "ad_normal_id") val buyDialog: String = "",

    @Json(name = "ad_sign_page_id") val singId: String = ""
)
