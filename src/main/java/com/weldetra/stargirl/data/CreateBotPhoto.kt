/*
 * Carries the max_card_num limit and a price list from JSON; both are nullable, defaulting to 0
 * and empty.
 */
package com.weldetra.stargirl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateBotPhoto(
    @Json(name = "max_card_num") val maxNum: Int? = 0,
    @Json(name = "list") val list: List<CreatePhotoPrice>? = emptyList()
)
